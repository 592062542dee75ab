package com.pelmevex.app46400.entity.forum;

import com.pelmevex.app46400.entity.BaseResultEntity;

/**
 * 回帖结果
 */
public class ForumReplyEntity extends BaseResultEntity {
    /**
     * 回帖附带的图片（这里的回帖只有文字和表情）
     */
    public static class ReplyImageEntity {
    }
}
