/*
 * Bundles what a share action needs for one thread or pai post: id, title, link, text and image
 * url, with from telling the source. The constructor sets these once. viewMaster and order are
 * changed later through their setters as the thread page switches mode.
 */
package com.pelmevex.app46400.entity.forum;

import android.graphics.Bitmap;

/**
 * 分享对象：帖子或拍拍的 id、标题、链接、内容、图片；from 1 为拍拍
 */
public class ForumShareEntity {
    private String tid;
    private String title;
    private String link;
    private String content;
    private String imageUrl;
    private int from;
    private Bitmap bitmap;
    /**
     * 帖子页当前是否只看楼主、是否倒序（1 是），管理栏据此显示
     */
    private int viewMaster;
    private int order;

    public ForumShareEntity(String tid, String title, String link, String content, String imageUrl, int from) {
        this.tid = tid;
        this.title = title;
        this.link = link;
        this.content = content;
        this.imageUrl = imageUrl;
        this.from = from;
    }

    public String getTid() {
        return tid;
    }

    public String getTitle() {
        return title;
    }

    public String getLink() {
        return link;
    }

    public String getContent() {
        return content;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public int getFrom() {
        return from;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public int getViewMaster() {
        return viewMaster;
    }

    /**
     * viewMaster and order are the only fields with setters; both stay 0, meaning off, until set.
     */
    public void setViewMaster(int viewMaster) {
        this.viewMaster = viewMaster;
    }

    public int getOrder() {
        return order;
    }

    public void setOrder(int order) {
        this.order = order;
    }
}
