package com.pelmevex.app46400.entity.pai;

import java.util.List;

/**
 * 最新话题列表
 */
public class PaiNewTopicEntity {
    private int ret;
    private String text;
    private List<DataEntity> data;

    public int getRet() {
        return ret;
    }

    public String getText() {
        return text;
    }

    public List<DataEntity> getData() {
        return data;
    }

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
