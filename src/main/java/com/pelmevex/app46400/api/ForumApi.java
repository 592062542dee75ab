/*
 * Wraps the forum endpoints around OkHttpClientManager. List reads are GETs with page, fid or
 * order joined into the URL. Replies and searches POST form fields, and publishing posts multipart
 * with the image files. None of these calls passes a tag.
 */
package com.pelmevex.app46400.api;

import com.pelmevex.app46400.base.OkHttpClientManager;
import com.pelmevex.app46400.common.AppUrls;
import com.pelmevex.app46400.common.QfResultCallback;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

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
        // For example, page 2 with order "hits" requests FORUM_48HOT + "?page=2&order=hits".
        OkHttpClientManager.getAsyn(AppUrls.FORUM_48HOT + "?page=" + page + "&order=" + order, callback, null);
    }

    // 帖子详情
    /**
     * 回帖
     *
     * @param pid 回复的楼层，"0" 为回复楼主
     */
    public void replyThread(String tid, String pid, String content, QfResultCallback<T> callback) {
        // tid names the thread and pid the floor being answered; all three values go as form
        // fields.
        HashMap<String, String> params = new HashMap<>();
        params.put("tid", tid);
        params.put("pid", pid);
        params.put("content", content);
        OkHttpClientManager.postAsyn(AppUrls.FORUM_REPLY, params, callback, null);
    }

    // 版块、搜索、全部版块、发帖、论坛消息
    /**
     * 搜索帖子标题
     */
    public void searchForum(String keyword, QfResultCallback<T> callback) {
        // The keyword is sent as a POST form field rather than in the query string.
        HashMap<String, String> params = new HashMap<>();
        params.put("keyword", keyword);
        OkHttpClientManager.postAsyn(AppUrls.FORUM_SEARCH, params, callback, null);
    }

    /**
     * 版块的帖子，最新的在前
     */
    public void getForumList(String fid, int page, QfResultCallback<T> callback) {
        // For example, fid "5" and page 1 request "?fid=5&page=1".
        OkHttpClientManager.getAsyn(AppUrls.FORUM_LIST + "?fid=" + fid + "&page=" + page, callback, null);
    }

    /**
     * 全部版块
     */
    public void getAllForum(QfResultCallback<T> callback) {
        OkHttpClientManager.getAsyn(AppUrls.FORUM_ALL, callback, null);
    }

    /**
     * 发帖，图片是本地文件路径
     */
    public void publishForum(String fid, String subject, String content, List<String> photos, QfResultCallback<T> callback) {
        HashMap<String, String> params = new HashMap<>();
        params.put("fid", fid);
        params.put("subject", subject);
        params.put("content", content);
        // Each path becomes a File, and all of them are sent under the one part name "attaches".
        // An empty list sends no files; photos must not be null, because it is iterated.
        List<File> files = new ArrayList<>();
        for (String photo : photos) files.add(new File(photo));
        OkHttpClientManager.postFilesAsyn(AppUrls.FORUM_PUBLISH, params, "attaches", files, callback, null);
    }

    /**
     * 论坛消息：别人对我的帖子的回复和赞
     */
    public void getForumMessage(int page, QfResultCallback<T> callback) {
        // For example, page 3 requests FORUM_MESSAGE + "?page=3".
        OkHttpClientManager.getAsyn(AppUrls.FORUM_MESSAGE + "?page=" + page, callback, null);
    }
}
