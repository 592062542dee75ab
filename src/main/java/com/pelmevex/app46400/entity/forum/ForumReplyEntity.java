package com.pelmevex.app46400.entity.forum;

/**
 * 回帖结果
 */
public class ForumReplyEntity {
    private int ret;
    private String text;

    public int getRet() {
        return ret;
    }

    public String getText() {
        return text;
    }

    /**
     * 回帖附带的图片（这里的回帖只有文字和表情）
     */
    public static class ReplyImageEntity {
    }
}
