/*
 * Sends a single GET to DISCOVER_INDEX with no parameters and no tag, and delivers the result
 * through a callback typed by T.
 */
package com.pelmevex.app46400.api;

import com.pelmevex.app46400.base.OkHttpClientManager;
import com.pelmevex.app46400.common.AppUrls;
import com.pelmevex.app46400.common.QfResultCallback;

/**
 * 发现接口
 */
public class DiscoverApi<T> {

    /**
     * 发现页的全部分块
     */
    public void getDiscoverList(QfResultCallback<T> callback) {
        OkHttpClientManager.getAsyn(AppUrls.DISCOVER_INDEX, callback, null);
    }
}
