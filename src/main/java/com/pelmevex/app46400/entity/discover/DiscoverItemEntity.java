/*
 * One discover section: its layout type, heading and the items in val, which is null unless
 * filled.
 */
package com.pelmevex.app46400.entity.discover;

import java.util.List;

/**
 * 发现页的一个分块：type 0 四列宫格，1 列表，2 大图
 */
public class DiscoverItemEntity {
    private int type;
    private String title;
    private List<DiscoverDetailEntity> val;

    public int getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public List<DiscoverDetailEntity> getVal() {
        return val;
    }
}
