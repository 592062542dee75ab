/*
 * Groups the pai feed, topic, detail and publishing endpoints. Reads are GETs whose query string
 * is built by plain concatenation, and writes are form POSTs built from a HashMap; publishing adds
 * a multipart upload. All of them go through OkHttpClientManager, which attaches the login token
 * and returns results to the callback on the main thread. Nothing is kept between calls, so an
 * instance can be shared or created for each request.
 */
package com.pelmevex.app46400.api;

import com.pelmevex.app46400.base.OkHttpClientManager;
import com.pelmevex.app46400.common.AppUrls;
import com.pelmevex.app46400.common.QfResultCallback;

import java.io.File;
import java.util.HashMap;
import java.util.List;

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
        // Unlike most methods here, this passes the caller's tag, so the page can stop the request
        // with OkHttpClientManager.cancelTag(tag); a null tag falls back to the URL.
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

    /**
     * 话题页头部
     */
    public void getTagInfo(String tagId, QfResultCallback<T> callback) {
        // tagId is appended as is, with no URL encoding, so it must not contain characters that
        // have a meaning in a query string.
        OkHttpClientManager.getAsyn(AppUrls.PAI_TAG_INFO + "?id=" + tagId, callback, null);
    }

    /**
     * 关注或取消关注话题
     *
     * @param type 1 关注，0 取消
     */
    public void followTopic(String tagId, int type, QfResultCallback<T> callback) {
        HashMap<String, String> params = new HashMap<>();
        params.put("id", tagId);
        params.put("type", "" + type);
        OkHttpClientManager.postAsyn(AppUrls.PAI_FOLLOW_TOPIC, params, callback, null);
    }

    /**
     * 话题页的最新、最热
     */
    public void getTagNewList(String tagId, int page, QfResultCallback<T> callback) {
        // Uses the same id-and-page query as getTagHotList; the two differ only in the base URL.
        OkHttpClientManager.getAsyn(AppUrls.PAI_TAG_NEW + "?id=" + tagId + "&page=" + page, callback, null);
    }

    public void getTagHotList(String tagId, int page, QfResultCallback<T> callback) {
        OkHttpClientManager.getAsyn(AppUrls.PAI_TAG_HOT + "?id=" + tagId + "&page=" + page, callback, null);
    }

    /**
     * 拍拍详情和评论
     */
    public void getPaiDetail(String id, QfResultCallback<T> callback) {
        OkHttpClientManager.getAsyn(AppUrls.PAI_DETAIL + "?id=" + id, callback, null);
    }

    public void replyPai(String id, String content, QfResultCallback<T> callback) {
        HashMap<String, String> params = new HashMap<>();
        params.put("id", id);
        params.put("content", content);
        OkHttpClientManager.postAsyn(AppUrls.PAI_REPLY, params, callback, null);
    }

    /**
     * 收藏或取消收藏（服务器按当前状态切换）
     */
    public void collectPai(String id, QfResultCallback<T> callback) {
        postId(AppUrls.PAI_COLLECT, id, callback);
    }

    public void deletePai(String id, QfResultCallback<T> callback) {
        postId(AppUrls.PAI_DELETE, id, callback);
    }

    /**
     * Shared by collectPai and deletePai. It builds a form with a single id field and posts it
     * with no tag, so the URL becomes the tag.
     */
    private void postId(String url, String id, QfResultCallback<T> callback) {
        HashMap<String, String> params = new HashMap<>();
        params.put("id", id);
        OkHttpClientManager.postAsyn(url, params, callback, null);
    }

    /**
     * 发布拍拍：文字、位置（可空）和图片
     */
    public void publishPai(String content, String address, List<File> images, QfResultCallback<T> callback) {
        // postFilesAsyn writes each value as "" + value, so a null content or address reaches the
        // server as the text null.
        HashMap<String, String> params = new HashMap<>();
        params.put("content", content);
        params.put("address", address);
        // Every image is sent under the same part name, images. An empty list sends only the two
        // text fields.
        OkHttpClientManager.postFilesAsyn(AppUrls.PAI_PUBLISH, params, "images", images, callback, null);
    }

    /**
     * 附近的地点
     */
    public void getPoiList(QfResultCallback<T> callback) {
        // No location parameters are sent. When the user is logged in, the request carries only
        // the token header.
        OkHttpClientManager.getAsyn(AppUrls.PAI_POI, callback, null);
    }

    /**
     * 我的发布
     */
    public void getMyPublish(int page, QfResultCallback<T> callback) {
        OkHttpClientManager.getAsyn(AppUrls.PAI_MY_PUBLISH + "?page=" + page, callback, null);
    }
}
