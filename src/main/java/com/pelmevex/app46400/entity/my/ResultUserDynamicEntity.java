/*
 * Lists a user's recent threads and pai posts in one list, with source telling which kind each row
 * is.
 */
package com.pelmevex.app46400.entity.my;

import com.pelmevex.app46400.entity.BaseResultEntity;

import java.util.List;

/**
 * 用户动态列表
 */
public class ResultUserDynamicEntity extends BaseResultEntity {
    private List<UserDynamicEntity> data;

    public List<UserDynamicEntity> getData() {
        return data;
    }

    public static class UserDynamicEntity {
        /**
         * 0 帖子，1 拍拍
         */
        private int source;
        /**
         * tid is a long here, while other classes keep ids as ints or strings, so convert it when
         * passing it on.
         */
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
