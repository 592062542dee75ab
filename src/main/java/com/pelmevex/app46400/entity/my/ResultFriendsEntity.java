package com.pelmevex.app46400.entity.my;

import com.pelmevex.app46400.entity.FriendsEntity;

import java.util.List;

/**
 * 粉丝或关注列表的一页
 */
public class ResultFriendsEntity {
    private int ret;
    private String text;
    private List<FriendsEntity> data;

    public int getRet() {
        return ret;
    }

    public String getText() {
        return text;
    }

    public List<FriendsEntity> getData() {
        return data;
    }
}
