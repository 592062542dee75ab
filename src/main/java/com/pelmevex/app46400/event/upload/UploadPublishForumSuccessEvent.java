/*
 * Mutable event describing a finished forum post: tid and forumPublishAgainIndex come from the
 * constructor, while forumTitle, fid and the uploaded-image list are filled in through setters.
 */
package com.pelmevex.app46400.event.upload;

import com.pelmevex.app46400.entity.forum.ForumPublishEntity;

import java.util.List;

/**
 * 发布文章成功之后返回的事件
 */
public class UploadPublishForumSuccessEvent {
    private String tid ;
    private int forumPublishAgainIndex ;
    private String forumTitle ;
    private String fid ;  //分享帖子成功返回的fid
    private List<ForumPublishEntity> uploadImageSuccessList ; //本地发帖上传成功的图片


    /**
     * Leaves forumTitle, fid and uploadImageSuccessList null, so callers that need them must set
     * them after construction.
     */
    public UploadPublishForumSuccessEvent(String tid,int forumPublishAgainIndex ) {
        this.tid = tid;
        this.forumPublishAgainIndex = forumPublishAgainIndex ;
    }

    /**
     * All String and List fields start null, and forumPublishAgainIndex starts at 0.
     */
    public UploadPublishForumSuccessEvent() {
    }

    public String getTid() {
        return tid;
    }

    public void setTid(String tid) {
        this.tid = tid;
    }

    public int getForumPublishAgainIndex() {
        return forumPublishAgainIndex;
    }

    public void setForumPublishAgainIndex(int forumPublishAgainIndex) {
        this.forumPublishAgainIndex = forumPublishAgainIndex;
    }

    public String getForumTitle() {
        return forumTitle;
    }

    public void setForumTitle(String forumTitle) {
        this.forumTitle = forumTitle;
    }

    public String getFid() {
        return fid;
    }

    public void setFid(String fid) {
        this.fid = fid;
    }

    public List<ForumPublishEntity> getUploadImageSuccessList() {
        return uploadImageSuccessList;
    }

    /**
     * Stores the caller's list reference, not a copy, so later changes to that list show through
     * the getter.
     */
    public void setUploadImageSuccessList(List<ForumPublishEntity> uploadImageSuccessList) {
        this.uploadImageSuccessList = uploadImageSuccessList;
    }
}
