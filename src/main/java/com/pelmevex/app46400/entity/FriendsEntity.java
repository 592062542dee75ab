/*
 * Holds one user in a fans or following list, with name, signature, avatar, level and gender. Only
 * is_follow has a setter, so a follow or unfollow can update a loaded row in place without
 * rebuilding it.
 */
package com.pelmevex.app46400.entity;

/**
 * 粉丝或关注的用户
 */
public class FriendsEntity {
    private String uid;
    private String username;
    private String sign;
    private String face;
    private int u_level_num;
    /**
     * 1 男，2 女
     */
    private String gender;
    /**
     * 当前用户是否已关注：1 已关注，0 未关注
     */
    private int is_follow;

    public String getUid() {
        return uid;
    }

    public String getUsername() {
        return username;
    }

    public String getSign() {
        return sign;
    }

    public String getFace() {
        return face;
    }

    public int getU_level_num() {
        return u_level_num;
    }

    public String getGender() {
        return gender;
    }

    public int getIs_follow() {
        return is_follow;
    }

    public void setIs_follow(int is_follow) {
        this.is_follow = is_follow;
    }
}
