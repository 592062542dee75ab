/*
 * Holds one page of blocked users, each with a numeric user_id, a nickname and an avatar. data is
 * null unless filled, so check it before use.
 */
package com.pelmevex.app46400.entity.my;

import com.pelmevex.app46400.entity.BaseResultEntity;

import java.util.List;

/**
 * 黑名单的一页
 */
public class BlackListEntity extends BaseResultEntity {
    private List<BadMan> data;

    public List<BadMan> getData() {
        return data;
    }

    public static class BadMan {
        private int user_id;
        private String nickname;
        private String avatar;

        public int getUser_id() {
            return user_id;
        }

        public String getNickname() {
            return nickname;
        }

        public String getAvatar() {
            return avatar;
        }
    }
}
