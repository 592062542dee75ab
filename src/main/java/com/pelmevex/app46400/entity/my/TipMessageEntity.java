/*
 * Describes one forum notice: who acted, on which thread, the text and the time. Every field is a
 * string, including the ids and the type code, so compare belong_type with string equals, not as a
 * number.
 */
package com.pelmevex.app46400.entity.my;

/**
 * 论坛消息：别人回复或赞了我的帖子
 */
public class TipMessageEntity {
    /**
     * friend_id is a string even though other user ids in these classes are ints.
     */
    private String friend_id;
    private String friend_name;
    private String friend_icon;
    private String reply_username;
    private String title;
    private String content;
    /**
     * time is display text and is not parsed.
     */
    private String time;
    /**
     * "0" 赞了帖子，"1" 回复了帖子
     */
    private String belong_type;
    /**
     * 帖子的 tid
     */
    private String belong_id;

    public String getFriend_id() {
        return friend_id;
    }

    public String getFriend_name() {
        return friend_name;
    }

    public String getFriend_icon() {
        return friend_icon;
    }

    public String getReply_username() {
        return reply_username;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getTime() {
        return time;
    }

    public String getBelong_type() {
        return belong_type;
    }

    public String getBelong_id() {
        return belong_id;
    }
}
