/*
 * Wraps the chat endpoints around OkHttpClientManager. GET calls build their query string by
 * joining the values into the URL, and POST calls send a HashMap of form fields. Every call passes
 * the caller's QfResultCallback, typed by T, for the response. Only the message-list calls forward
 * a tag; the rest pass null.
 */
package com.pelmevex.app46400.api;

import com.pelmevex.app46400.base.OkHttpClientManager;
import com.pelmevex.app46400.common.AppUrls;
import com.pelmevex.app46400.common.QfResultCallback;

import java.util.HashMap;

/**
 * 聊天相关接口
 */
public class ChatApi<T> {

    /**
     * 联系人
     */
    public void requestChatContacts(QfResultCallback<T> callback) {
        OkHttpClientManager.getAsyn(AppUrls.CHAT_CONTACTS, callback, null);
    }

    /**
     * 加入或移出黑名单
     *
     * @param type 0 加入，1 移出
     */
    public void requestBADMAN(String type, String uid, QfResultCallback<T> callback) {
        // type and uid go as form fields, not in the URL.
        HashMap<String, String> params = new HashMap<>();
        params.put("type", type);
        params.put("uid", uid);
        OkHttpClientManager.postAsyn(AppUrls.CHAT_BADMAN, params, callback, null);
    }

    /**
     * 黑名单的一页
     */
    public void requestBlackList(int page, QfResultCallback<T> callback) {
        // For example, page 2 requests CHAT_BLACKLIST + "?page=2".
        OkHttpClientManager.getAsyn(AppUrls.CHAT_BLACKLIST + "?page=" + page, callback, null);
    }

    /**
     * 消息列表
     *
     * @param type    2 @我的
     * @param last_id 已加载的最后一条的 id，第一页为 0
     */
    public void getMessageList(String type, String last_id, String tag, QfResultCallback<T> callback) {
        // Pages by the last loaded id rather than by page number. For example, type "2" with
        // last_id "0" requests "?type=2&last_id=0".
        OkHttpClientManager.getAsyn(AppUrls.CHAT_MESSAGE_LIST + "?type=" + type + "&last_id=" + last_id, callback, tag);
    }

    /**
     * 清空消息列表：删除到 last_id 为止已加载的消息
     */
    public void delMessageList(String type, String last_id, String tag, QfResultCallback callback) {
        // This call takes an untyped QfResultCallback, unlike the others in the class.
        HashMap<String, String> params = new HashMap<>();
        params.put("type", type);
        params.put("last_id", last_id);
        OkHttpClientManager.postAsyn(AppUrls.CHAT_MESSAGE_DELETE, params, callback, tag);
    }

    /**
     * 来电用户的资料
     */
    public void getUserInfo(String uid, QfResultCallback<T> callback) {
        // uid is appended to the URL as given.
        OkHttpClientManager.getAsyn(AppUrls.CHAT_USER_INFO + "?uid=" + uid, callback, null);
    }
}
