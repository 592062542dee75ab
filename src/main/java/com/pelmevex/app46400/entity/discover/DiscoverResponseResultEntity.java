/*
 * Extends the base result with the ordered section list; data is null unless filled.
 */
package com.pelmevex.app46400.entity.discover;

import com.pelmevex.app46400.entity.BaseResultEntity;

import java.util.List;

/**
 * 发现页数据：按顺序排列的分块
 */
public class DiscoverResponseResultEntity extends BaseResultEntity {
    private List<DiscoverItemEntity> data;

    public List<DiscoverItemEntity> getData() {
        return data;
    }
}
