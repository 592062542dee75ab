package com.pelmevex.app46400.api;

import com.pelmevex.app46400.base.OkHttpClientManager;
import com.pelmevex.app46400.common.AppUrls;
import com.pelmevex.app46400.common.QfResultCallback;

import java.util.HashMap;

/**
 * 论坛接口
 */
public class ForumApi<T> {

    /**
     * 48小时热帖
     *
     * @param order 排序字段，如 "hits"
     */
    public void getForum48Hot(int page, String order, QfResultCallback<T> callback) {
        OkHttpClientManager.getAsyn(AppUrls.FORUM_48HOT + "?page=" + page + "&order=" + order, callback, null);
    }

    // 帖子详情
    /**
     * 回帖
     *
     * @param pid 回复的楼层，"0" 为回复楼主
     */
    public void replyThread(String tid, String pid, String content, QfResultCallback<T> callback) {
        HashMap<String, String> params = new HashMap<>();
        params.put("tid", tid);
        params.put("pid", pid);
        params.put("content", content);
        OkHttpClientManager.postAsyn(AppUrls.FORUM_REPLY, params, callback, null);
    }
}
