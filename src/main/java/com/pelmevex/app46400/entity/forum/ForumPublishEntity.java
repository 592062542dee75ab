/*
 * Adds the new thread's ids to the base result; tid and fid are strings, and data is null unless
 * filled.
 */
package com.pelmevex.app46400.entity.forum;

import com.pelmevex.app46400.entity.BaseResultEntity;

/**
 * 发帖的返回：新帖的 tid 和所在版块
 */
public class ForumPublishEntity extends BaseResultEntity {
    private DataEntity data;

    public DataEntity getData() {
        return data;
    }

    public static class DataEntity {
        private String tid;
        private String fid;

        public String getTid() {
            return tid;
        }

        public String getFid() {
            return fid;
        }
    }
}
