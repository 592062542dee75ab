/*
 * Lists users active in the last 24 hours, with their pai and like counts and whether the current
 * user follows them.
 */
package com.pelmevex.app46400.entity.pai;

import com.pelmevex.app46400.entity.BaseResultEntity;

import java.util.List;

/**
 * 24小时活跃用户
 */
public class Pai24hActiveEntity extends BaseResultEntity {
    private List<DataEntity> data;

    public List<DataEntity> getData() {
        return data;
    }

    public static class DataEntity {
        private int user_id;
        private String nickname;
        private String avatar;
        private int pai_num;
        private int like_num;
        /**
         * 1 已关注，0 未关注
         */
        private int is_follow;

        public int getUser_id() {
            return user_id;
        }

        public String getNickname() {
            return nickname;
        }

        public String getAvatar() {
            return avatar;
        }

        public int getPai_num() {
            return pai_num;
        }

        public int getLike_num() {
            return like_num;
        }

        public int getIs_follow() {
            return is_follow;
        }

        /**
         * is_follow is the only mutable field, so a follow tap can flip a row in place, for
         * example from 0 to 1, without reloading the list.
         */
        public void setIs_follow(int is_follow) {
            this.is_follow = is_follow;
        }
    }
}
