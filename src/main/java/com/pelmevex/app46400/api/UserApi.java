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
}
