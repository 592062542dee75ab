/*
 * Event carrying one reply entry from the recommend entity, a list position and an int from code
 * that names the source. The four FROM_ constants are the values defined for from.
 */
package com.pelmevex.app46400.event;

import com.pelmevex.app46400.entity.pai.PaiRecommendEntity;

/**
 * 悠米、点赞从首页推荐，二次元问答跳转至详情页，回退时更新评论列表
 */
public class ReplyEvent {

    /**
     * The reply, position and from fields are package-private, so classes in this package can also
     * set them directly.
     */
    PaiRecommendEntity.DataEntity.ListEntity.RepliesEntity repliesEntity;

    /**
     * 位置信息
     */
    int position;

    /**
     * 标识从哪里来的
     */
    int from;

    /**
     * 来自附近的动态
     */
    public static final int FROM_NEAR_DYNAMIC = 0;

    /**
     * 来自新版广场
     */
    public static final int FROM_NEW_FORUM_SQUARE = 1;

    /**
     * 来自二次元问答fragment
     */
    public static final int FROM_TAG_NEW_FRAGMENT = 2;

    /**
     * 来自首页推荐热门
     */
    public static final int FROM_RECOMMEND_HOT = 3;



    /**
     * from defaults to 0, which equals FROM_NEAR_DYNAMIC, so an unset source reads as that one.
     */
    public int getFrom() {
        return from;
    }

    public void setFrom(int from) {
        this.from = from;
    }

    public PaiRecommendEntity.DataEntity.ListEntity.RepliesEntity getRepliesEntity() {
        return repliesEntity;
    }

    public void setRepliesEntity(PaiRecommendEntity.DataEntity.ListEntity.RepliesEntity repliesEntity) {
        this.repliesEntity = repliesEntity;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }


}
