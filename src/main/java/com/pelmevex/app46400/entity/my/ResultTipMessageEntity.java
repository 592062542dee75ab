package com.pelmevex.app46400.entity.my;

import java.util.List;

/**
 * 论坛消息的一页
 */
public class ResultTipMessageEntity {
    private int ret;
    private String text;
    private List<TipMessageEntity> data;

    public int getRet() {
        return ret;
    }

    public String getText() {
        return text;
    }

    public List<TipMessageEntity> getData() {
        return data;
    }
}
