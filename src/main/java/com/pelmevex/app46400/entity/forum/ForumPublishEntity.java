package com.pelmevex.app46400.entity.forum;

/**
 * 发帖的返回：新帖的 tid 和所在版块
 */
public class ForumPublishEntity {
    private int ret;
    private String text;
    private DataEntity data;

    public int getRet() {
        return ret;
    }

    public String getText() {
        return text;
    }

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
