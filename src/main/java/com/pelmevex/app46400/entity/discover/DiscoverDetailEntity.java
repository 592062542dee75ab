/*
 * Describes one item of a discover section: what it opens, its title, description, icon and url.
 */
package com.pelmevex.app46400.entity.discover;

/**
 * 分块里的一项，按 belong_type 打开（见 Utils.toTypeIntent）；belong_type 为 -1 的是宫格里的空格子
 */
public class DiscoverDetailEntity {
    private int belong_id;
    private int belong_type;
    private String title;
    private String desc;
    private String icon;
    private String url;

    public int getBelong_id() {
        return belong_id;
    }

    /**
     * Only the target fields have setters, so code can build an item locally, such as a blank grid
     * filler, while its text fields stay null.
     */
    public void setBelong_id(int belong_id) {
        this.belong_id = belong_id;
    }

    public int getBelong_type() {
        return belong_type;
    }

    public void setBelong_type(int belong_type) {
        this.belong_type = belong_type;
    }

    public String getTitle() {
        return title;
    }

    public String getDesc() {
        return desc;
    }

    public String getIcon() {
        return icon;
    }

    public String getUrl() {
        return url;
    }
}
