/*
 * Holds the topic header response: the data entry reuses every inherited topic field and adds
 * is_follow, read through getData() after parsing.
 */
package com.pelmevex.app46400.entity.pai;

import com.pelmevex.app46400.entity.BaseResultEntity;

/**
 * 话题页头部：话题的名字、封面，以及我是否关注了它
 */
public class PaiTagEntity extends BaseResultEntity {
    private DataEntity data;

    public DataEntity getData() {
        return data;
    }

    public static class DataEntity extends PaiNewTopicEntity.DataEntity {
        /**
         * 1 已关注，0 未关注
         */
        private int is_follow;

        public int getIs_follow() {
            return is_follow;
        }
    }
}
