package com.pelmevex.app46400.entity.my;

import java.util.List;

/**
 * 用户动态列表
 */
public class ResultUserDynamicEntity {
    private int ret;
    private String text;
    private List<UserDynamicEntity> data;

    public int getRet() {
        return ret;
    }

    public String getText() {
        return text;
    }

    public List<UserDynamicEntity> getData() {
        return data;
    }

    public static class UserDynamicEntity {
        /**
         * 0 帖子，1 拍拍
         */
        private int source;
        private long tid;
        private String subject;
        private String forumname;
        private String time;

        public int getSource() {
            return source;
        }

        public long getTid() {
            return tid;
        }

        public String getSubject() {
            return subject;
        }

        public String getForumname() {
            return forumname;
        }

        public String getTime() {
            return time;
        }
    }
}
