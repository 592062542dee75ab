/*
 * Extends the list item with collect state and replies, so a detail object can be used wherever a
 * ListEntity is expected.
 */
package com.pelmevex.app46400.entity.pai;

import com.pelmevex.app46400.entity.BaseResultEntity;

import java.util.List;

/**
 * 拍拍详情（发布成功也返回新的这条）：列表里的内容加上收藏状态和评论
 */
public class PaiDetailEntity extends BaseResultEntity {
    private DataEntity data;

    public DataEntity getData() {
        return data;
    }

    public static class DataEntity extends PaiRecommendEntity.DataEntity.ListEntity {
        /**
         * 1 已收藏，0 未收藏
         */
        private int is_collect;
        /**
         * The bare name RepliesEntity resolves because DataEntity inherits the member classes of
         * ListEntity.
         */
        private List<RepliesEntity> replies;

        public int getIs_collect() {
            return is_collect;
        }

        public List<RepliesEntity> getReplies() {
            return replies;
        }
    }
}
