/*
 * Wraps the home screen's endpoints as asynchronous GETs. Each method appends its query parameters
 * to a fixed URL and passes the callback to OkHttpClientManager.getAsyn, which decodes the reply
 * and calls back on the main thread.
 */
package com.pelmevex.app46400.api;

import com.pelmevex.app46400.base.OkHttpClientManager;
import com.pelmevex.app46400.common.AppUrls;
import com.pelmevex.app46400.common.QfResultCallback;

/**
 * 首页接口
 */
public class HomeApi<T> {

    /**
     * 首页数据
     *
     * @param last_time 上一页最后一条非广告数据的 sort，第一页为 0
     */
    public void requestHomeIndex(int page, int last_time, QfResultCallback<T> callback) {
        // A null tag makes the full URL the request's tag, so cancelTag with this exact URL
        // cancels it.
        OkHttpClientManager.getAsyn(AppUrls.HOME_INDEX + "?page=" + page + "&last_time=" + last_time, callback, null);
    }

    /**
     * 首页热议，每页 5 条
     */
    public void getHomeHot(int page, QfResultCallback<T> callback) {
        OkHttpClientManager.getAsyn(AppUrls.HOME_HOT + "?page=" + page, callback, null);
    }

    /**
     * 活动列表，每页 10 条
     */
    public void getHomeActivitys(int page, QfResultCallback<T> callback) {
        OkHttpClientManager.getAsyn(AppUrls.HOME_ACTIVITYS + "?page=" + page, callback, null);
    }
}
