package com.pelmevex.app46400.entity.discover;

import java.util.List;

/**
 * 发现页数据：按顺序排列的分块
 */
public class DiscoverResponseResultEntity {
    private int ret;
    private String text;
    private List<DiscoverItemEntity> data;

    public int getRet() {
        return ret;
    }

    public String getText() {
        return text;
    }

    public List<DiscoverItemEntity> getData() {
        return data;
    }
}
