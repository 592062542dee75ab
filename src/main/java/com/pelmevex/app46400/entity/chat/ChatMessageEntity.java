/*
 * Wraps a page of chat messages in the base result, each with sender name, avatar, text and a time
 * kept as a string.
 */
package com.pelmevex.app46400.entity.chat;

import com.pelmevex.app46400.entity.BaseResultEntity;

import java.util.List;

/**
 * 消息列表（@我的）的一页，新的在前
 */
public class ChatMessageEntity extends BaseResultEntity {
    private List<ChatMessageData> data;

    public List<ChatMessageData> getData() {
        return data;
    }

    /**
     * One message; id is the only numeric field, and time stays in the server's text form rather
     * than being parsed.
     */
    public static class ChatMessageData {
        private int id;
        private String nickname;
        private String avatar;
        private String content;
        private String time;

        public int getId() {
            return id;
        }

        public String getNickname() {
            return nickname;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getContent() {
            return content;
        }

        public String getTime() {
            return time;
        }
    }
}
