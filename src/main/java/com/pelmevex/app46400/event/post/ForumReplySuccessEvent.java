/*
 * Event carrying an image list, reply text and an int hasAffair flag. The three data constructors
 * add these values in that order, so any omitted value stays null or 0, and the no-argument form
 * leaves all three unset. The list is stored by reference, so later changes to it show through the
 * getter.
 */
package com.pelmevex.app46400.event.post;

import com.pelmevex.app46400.entity.forum.ForumReplyEntity;

import java.util.List;

//发帖和回帖成功通知
public class ForumReplySuccessEvent {

    /**
     * 是否有事件
     */
    private int hasAffair;

    public String getReplyContent() {
        return replyContent;
    }

    public void setReplyContent(String replyContent) {
        this.replyContent = replyContent;
    }

    private String replyContent;

    /**
     * Sets only the image list; replyContent stays null and hasAffair stays 0.
     */
    public ForumReplySuccessEvent(List<ForumReplyEntity.ReplyImageEntity> replyImageList) {
        this.replyImageList = replyImageList;
    }

    public ForumReplySuccessEvent(List<ForumReplyEntity.ReplyImageEntity> replyImageList, String replyContent) {
        this.replyImageList = replyImageList;
        this.replyContent = replyContent;
    }

    public ForumReplySuccessEvent(List<ForumReplyEntity.ReplyImageEntity> replyImageList, String replyContent, int hasAffair) {
        this.replyImageList = replyImageList;
        this.replyContent = replyContent;
        this.hasAffair = hasAffair;
    }

    public ForumReplySuccessEvent() {
        super();
    }

    /**
     * This field is package-private, unlike the others, so code in the same package can reach it
     * without the accessor.
     */
    List<ForumReplyEntity.ReplyImageEntity> replyImageList;

    public List<ForumReplyEntity.ReplyImageEntity> getReplyImageList() {
        return replyImageList;
    }

    public void setReplyImageList(List<ForumReplyEntity.ReplyImageEntity> replyImageList) {
        this.replyImageList = replyImageList;
    }

    public int getHasAffair() {
        return hasAffair;
    }

    public void setHasAffair(int hasAffair) {
        this.hasAffair = hasAffair;
    }
}
