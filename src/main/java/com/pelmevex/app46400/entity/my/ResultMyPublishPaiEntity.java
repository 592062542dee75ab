package com.pelmevex.app46400.entity.my;

import java.util.List;

/**
 * 我的发布的一页
 */
public class ResultMyPublishPaiEntity {
    private int ret;
    private String text;
    private List<MyPublishPaiEntity> data;

    public int getRet() {
        return ret;
    }

    public String getText() {
        return text;
    }

    public List<MyPublishPaiEntity> getData() {
        return data;
    }
}
