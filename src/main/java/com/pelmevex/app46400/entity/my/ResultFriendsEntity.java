/*
 * Wraps one page of fans or following users as FriendsEntity items; data is null unless filled.
 */
package com.pelmevex.app46400.entity.my;

import com.pelmevex.app46400.entity.BaseResultEntity;

import com.pelmevex.app46400.entity.FriendsEntity;

import java.util.List;

/**
 * 粉丝或关注列表的一页
 */
public class ResultFriendsEntity extends BaseResultEntity {
    private List<FriendsEntity> data;

    public List<FriendsEntity> getData() {
        return data;
    }
}
