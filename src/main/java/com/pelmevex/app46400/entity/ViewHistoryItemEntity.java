/*
 * Maps one view-history record to the ViewHistory table through ActiveAndroid, which stores each
 * annotated field as a column. The full constructor fills every column for a new record, and
 * writing it out is left to the inherited Model methods.
 */
package com.pelmevex.app46400.entity;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;

/**
 * 浏览历史：打开帖子或拍拍时按当前用户保存一条
 */
@Table(name = "ViewHistory")
public class ViewHistoryItemEntity extends Model {
    /**
     * 浏览的用户
     */
    @Column(name = "uid")
    private int uid;
    /**
     * 1 帖子，2 拍拍
     */
    @Column(name = "type")
    private int type;
    /**
     * 帖子 tid 或拍拍 id
     */
    @Column(name = "target_id")
    private String target_id;
    @Column(name = "title")
    private String title;
    /**
     * 浏览时间（毫秒）
     */
    @Column(name = "time")
    private long time;

    /**
     * ActiveAndroid needs this no-argument constructor to build the rows it loads from the table.
     */
    public ViewHistoryItemEntity() {
    }

    public ViewHistoryItemEntity(int uid, int type, String target_id, String title, long time) {
        this.uid = uid;
        this.type = type;
        this.target_id = target_id;
        this.title = title;
        this.time = time;
    }

    public int getType() {
        return type;
    }

    public String getTarget_id() {
        return target_id;
    }

    public String getTitle() {
        return title;
    }

    public long getTime() {
        return time;
    }
}
