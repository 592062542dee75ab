package com.pelmevex.app46400.api;

import com.pelmevex.app46400.base.OkHttpClientManager;
import com.pelmevex.app46400.common.AppUrls;
import com.pelmevex.app46400.common.QfResultCallback;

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
        OkHttpClientManager.postAsyn(AppUrls.USER_GET_NEW_GIFT, new HashMap<String, String>(), callback, null);
    }
}
