package com.pelmevex.app46400.api;

import com.pelmevex.app46400.base.OkHttpClientManager;
import com.pelmevex.app46400.common.AppUrls;
import com.pelmevex.app46400.common.QfResultCallback;

import java.util.HashMap;

/**
 * 拍拍接口
 */
public class PaiApi<T> {

    /**
     * 推荐：顶部广告和拍拍列表
     */
    public void getRecommend(int page, QfResultCallback<T> callback) {
        OkHttpClientManager.getAsyn(AppUrls.PAI_RECOMMEND + "?page=" + page, callback, null);
    }

    /**
     * 订阅：我关注的人发的拍拍
     */
    public void getSubscribe(int page, QfResultCallback<T> callback) {
        OkHttpClientManager.getAsyn(AppUrls.PAI_SUBSCRIBE + "?page=" + page, callback, null);
    }

    /**
     * 最新话题
     */
    public void getNewTopic(int page, QfResultCallback<T> callback) {
        OkHttpClientManager.getAsyn(AppUrls.PAI_NEW_TOPIC + "?page=" + page, callback, null);
    }

    /**
     * 话题排行榜
     */
    public void getPai_TopicRank(int page, QfResultCallback<T> callback) {
        OkHttpClientManager.getAsyn(AppUrls.PAI_TOPIC_RANK + "?page=" + page, callback, null);
    }

    /**
     * 活跃用户
     *
     * @param type 1 二十四小时内，0 全部
     */
    public void getHotUserList(int page, int type, String tag, QfResultCallback<T> callback) {
        OkHttpClientManager.getAsyn(AppUrls.PAI_HOT_USER_LIST + "?page=" + page + "&type=" + type, callback, tag);
    }

    /**
     * 周热门、月热门
     *
     * @param type 1 周，2 月
     */
    public void getWeekorMonthHot(int page, int type, QfResultCallback<T> callback) {
        OkHttpClientManager.getAsyn(AppUrls.PAI_WEEK_MONTH_HOT + "?page=" + page + "&type=" + type, callback, null);
    }

    /**
     * 点赞或取消点赞（服务器按当前状态切换）
     */
    public void requestPaiLike(String tid, int type, QfResultCallback<T> callback) {
        HashMap<String, String> params = new HashMap<>();
        params.put("id", tid);
        params.put("type", "" + type);
        OkHttpClientManager.postAsyn(AppUrls.PAI_LIKE, params, callback, null);
    }
}
