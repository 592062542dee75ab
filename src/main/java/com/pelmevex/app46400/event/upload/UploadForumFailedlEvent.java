/*
 * Event carrying a single int publish_index, set by the constructor or the setter; the no-argument
 * constructor leaves it at 0 until set.
 */
package com.pelmevex.app46400.event.upload;

/**
 * 论坛上传图片失败
 */
public class UploadForumFailedlEvent {
    private int publish_index;

    public UploadForumFailedlEvent(int publish_index) {
        this.publish_index = publish_index;
    }

    public UploadForumFailedlEvent() {
    }

    public int getPublish_index() {
        return publish_index;
    }

    public void setPublish_index(int publish_index) {
        this.publish_index = publish_index;
    }
}
