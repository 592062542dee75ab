/*
 * Wraps one page of my published pai posts; data is null unless filled.
 */
package com.pelmevex.app46400.entity.my;

import com.pelmevex.app46400.entity.BaseResultEntity;

import java.util.List;

/**
 * 我的发布的一页
 */
public class ResultMyPublishPaiEntity extends BaseResultEntity {
    private List<MyPublishPaiEntity> data;

    public List<MyPublishPaiEntity> getData() {
        return data;
    }
}
