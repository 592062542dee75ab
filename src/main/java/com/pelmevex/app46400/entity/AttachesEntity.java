/*
 * Holds one selected image's height, width, type, url and big_url in private fields that have
 * setters but no getters.
 */
package com.pelmevex.app46400.entity;

/**
 * 发帖选中的一张图片
 */
public class AttachesEntity {
    private int height;
    private int width;
    private int type;
    private String url;
    private String big_url;

    public void setHeight(int height) {
        this.height = height;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setBig_url(String big_url) {
        this.big_url = big_url;
    }
}
