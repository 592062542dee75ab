/*
 * Returns a caller's profile inside data, with only the avatar and the displayed name; data is
 * null unless filled.
 */
package com.pelmevex.app46400.entity.chat;

import com.pelmevex.app46400.entity.BaseResultEntity;

/**
 * 来电用户的资料
 */
public class UserInfoEntity extends BaseResultEntity {
    private DataEntity data;

    public DataEntity getData() {
        return data;
    }

    public static class DataEntity {
        private String avatar;
        /**
         * 显示的昵称
         */
        private String username;

        public String getAvatar() {
            return avatar;
        }

        public String getUsername() {
            return username;
        }
    }
}
