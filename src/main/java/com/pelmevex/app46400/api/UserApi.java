/*
 * Wraps the user endpoints: gifts, login, follows, profile and feed, friends, remarks, avatar and
 * settings. Each method builds either a query string for a GET or a string map for a form POST and
 * hands it to OkHttpClientManager with the caller's callback. No state is kept between calls.
 * Requests sent while logged in carry the token header that OkHttpClientManager adds; a login
 * request sent while logged out goes without one.
 */
package com.pelmevex.app46400.api;

import com.pelmevex.app46400.base.OkHttpClientManager;
import com.pelmevex.app46400.common.AppUrls;
import com.pelmevex.app46400.common.QfResultCallback;

import java.io.File;
import java.util.Collections;
import java.util.HashMap;

/**
 * 用户相关接口
 */
public class UserApi<T> {

    /**
     * 是否有新手礼包
     */
    public void requestJudgeNewGift(QfResultCallback<T> callback) {
        OkHttpClientManager.getAsyn(AppUrls.USER_JUDGE_NEW_GIFT, callback, null);
    }

    /**
     * 领取新手礼包
     */
    public void requestGetNewGift(QfResultCallback<T> callback) {
        // The empty map still makes this a POST with an empty form body rather than a GET.
        OkHttpClientManager.postAsyn(AppUrls.USER_GET_NEW_GIFT, new HashMap<String, String>(), callback, null);
    }

    /**
     * 登录
     */
    public void login(String username, String password, QfResultCallback<T> callback) {
        HashMap<String, String> params = new HashMap<>();
        params.put("username", username);
        params.put("password", password);
        OkHttpClientManager.postAsyn(AppUrls.USER_LOGIN, params, callback, null);
    }

    /**
     * 关注或取消关注用户
     *
     * @param type 1 关注，0 取消关注
     */
    public void followUser(String uid, int type, QfResultCallback<T> callback) {
        HashMap<String, String> params = new HashMap<>();
        params.put("uid", uid);
        params.put("type", "" + type);
        OkHttpClientManager.postAsyn(AppUrls.USER_FOLLOW, params, callback, null);
    }

    /**
     * 金币等级（可能附带一条通知）
     */
    public void requestGoldLevel(QfResultCallback<T> callback) {
        OkHttpClientManager.getAsyn(AppUrls.USER_GOLD_LEVEL, callback, null);
    }

    /**
     * 用户资料
     */
    public void requestUserInfo(String uid, QfResultCallback<T> callback) {
        OkHttpClientManager.getAsyn(AppUrls.USER_INFO + "?uid=" + uid, callback, null);
    }

    /**
     * 用户动态：第一页游标为 0，之后是已显示的最后一条帖子（post）和拍拍（side）的 id
     */
    public void request_user_forum_list(String uid, String page, long last_post_id, long last_side_id, QfResultCallback<T> callback) {
        // On the first page both cursors are 0. Later pages pass the ids of the last post and last
        // side item already shown: for example, after posts ending at 120 and side items at 45,
        // the next call sends last_post_id=120&last_side_id=45.
        OkHttpClientManager.getAsyn(AppUrls.USER_FORUM_LIST + "?uid=" + uid + "&page=" + page
                + "&last_post_id=" + last_post_id + "&last_side_id=" + last_side_id, callback, null);
    }

    /**
     * 我的粉丝或我的关注
     *
     * @param type fans 粉丝，follows 关注
     */
    public void requestFriends(String type, int page, QfResultCallback<T> callback) {
        // type is appended as raw text, so it must be one of the two plain words the server
        // expects.
        OkHttpClientManager.getAsyn(AppUrls.USER_FRIENDS + "?type=" + type + "&page=" + page, callback, null);
    }

    /**
     * 设置备注名
     */
    public void request_remark(String uid, String remark, QfResultCallback<T> callback) {
        HashMap<String, String> params = new HashMap<>();
        params.put("uid", uid);
        params.put("remark", remark);
        OkHttpClientManager.postAsyn(AppUrls.USER_REMARK, params, callback, null);
    }

    /**
     * 上传头像
     */
    public void uploadAvatar(File file, QfResultCallback<T> callback) {
        // The single file is wrapped in a one-element list, so the multipart helper sends it under
        // the part name avatar with no other form fields.
        OkHttpClientManager.postFilesAsyn(AppUrls.USER_UPLOAD_AVATAR, new HashMap<String, String>(), "avatar",
                Collections.singletonList(file), callback, null);
    }

    /**
     * 更换个人主页背景
     *
     * @param cover 背景 1~12
     */
    public void request_change_bg(String cover, QfResultCallback<T> callback) {
        // cover travels as a string, e.g. "3" for the third of the 12 backgrounds.
        HashMap<String, String> params = new HashMap<>();
        params.put("cover", cover);
        OkHttpClientManager.postAsyn(AppUrls.USER_CHANGE_BG, params, callback, null);
    }

    /**
     * 聊天设置页的列表
     */
    public void getSettingEMChatList(String tag, QfResultCallback<T> callback) {
        // The caller's tag lets it cancel this request with OkHttpClientManager.cancelTag(tag); a
        // null tag falls back to the URL.
        OkHttpClientManager.getAsyn(AppUrls.CHAT_SETTING_LIST, callback, tag);
    }

    /**
     * 设置打赏标题
     */
    public void requestSettingRewardTitle(String title, QfResultCallback<T> callback) {
        HashMap<String, String> params = new HashMap<>();
        params.put("reward_txt", title);
        OkHttpClientManager.postAsyn(AppUrls.USER_SETTING_REWARD_TITLE, params, callback, null);
    }
}
