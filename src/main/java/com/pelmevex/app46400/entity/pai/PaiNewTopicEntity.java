/*
 * Lists new topics, each with an id, name, cover, description and the number of pai posts it
 * holds.
 */
package com.pelmevex.app46400.entity.pai;

import com.pelmevex.app46400.entity.BaseResultEntity;

import java.util.List;

/**
 * 最新话题列表
 */
public class PaiNewTopicEntity extends BaseResultEntity {
    private List<DataEntity> data;

    public List<DataEntity> getData() {
        return data;
    }

    /**
     * One topic. id and pai_num read as 0 when unset, and the text fields are null when unset.
     */
    public static class DataEntity {
        private int id;
        private String name;
        private String cover;
        private String desc;
        private int pai_num;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getCover() {
            return cover;
        }

        public String getDesc() {
            return desc;
        }

        public int getPai_num() {
            return pai_num;
        }
    }
}
