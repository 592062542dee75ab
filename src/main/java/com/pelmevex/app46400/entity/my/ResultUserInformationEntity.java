/*
 * Returns a user's profile: name, avatar, cover, gender, birthday, level and follow state.
 * UserInformationEntity implements Serializable, so it can travel in an Android Intent or Bundle
 * between screens. All its fields are strings or ints.
 */
package com.pelmevex.app46400.entity.my;

import com.pelmevex.app46400.entity.BaseResultEntity;

import java.io.Serializable;

/**
 * 用户资料
 */
public class ResultUserInformationEntity extends BaseResultEntity {
    private UserInformationEntity data;

    public UserInformationEntity getData() {
        return data;
    }

    public static class UserInformationEntity implements Serializable {
        private String nickname;
        private String face;
        /**
         * 背景图 1~12
         */
        private int cover;
        /**
         * 1 男，2 女，其他保密
         */
        private int gender;
        /**
         * birthday and both level fields are strings kept as sent.
         */
        private String birthday;
        private String u_level;
        private String u_level_name;
        /**
         * 当前用户是否已关注：1 已关注，0 未关注
         */
        private int is_follow;

        public String getNickname() {
            return nickname;
        }

        public String getFace() {
            return face;
        }

        public int getCover() {
            return cover;
        }

        public int getGender() {
            return gender;
        }

        public String getBirthday() {
            return birthday;
        }

        public String getU_level() {
            return u_level;
        }

        public String getU_level_name() {
            return u_level_name;
        }

        public int getIs_follow() {
            return is_follow;
        }

        /**
         * Only is_follow can change, so a follow action can update the loaded profile without
         * fetching it again.
         */
        public void setIs_follow(int is_follow) {
            this.is_follow = is_follow;
        }
    }
}
