package com.pelmevex.app46400.api;

import com.pelmevex.app46400.base.OkHttpClientManager;
import com.pelmevex.app46400.common.AppUrls;
import com.pelmevex.app46400.common.QfResultCallback;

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
}
