/*
 * Wraps one page of forum notices as TipMessageEntity items.
 */
package com.pelmevex.app46400.entity.my;

import com.pelmevex.app46400.entity.BaseResultEntity;

import java.util.List;

/**
 * 论坛消息的一页
 */
public class ResultTipMessageEntity extends BaseResultEntity {
    private List<TipMessageEntity> data;

    public List<TipMessageEntity> getData() {
        return data;
    }
}
