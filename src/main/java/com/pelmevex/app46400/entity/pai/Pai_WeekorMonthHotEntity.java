/*
 * Holds a list of hot posts for a week or a month, each with its poster's id, avatar and nickname,
 * a like count, a like flag and a cover image. Every field is read-only after parsing except
 * like_num and is_liked, which have setters. A list can therefore change the like state of an
 * entry in place after a tap without reloading it. When one of the two changes, the other is
 * changed with it so the count and the flag stay in step.
 */
package com.pelmevex.app46400.entity.pai;

import com.pelmevex.app46400.entity.BaseResultEntity;

import java.util.List;

/**
 * 周热门、月热门
 */
public class Pai_WeekorMonthHotEntity extends BaseResultEntity {
    private List<DataEntity> data;

    public List<DataEntity> getData() {
        return data;
    }

    public static class DataEntity {
        private int id;
        private int user_id;
        private String avatar;
        private String nickname;
        private int like_num;
        /**
         * 1 已赞，0 未赞
         */
        private int is_liked;
        /**
         * Cover reuses the image entry type of the recommend list, so it carries exactly the same
         * image fields as a recommend list picture.
         */
        private CoverEntity cover;

        public int getId() {
            return id;
        }

        public int getUser_id() {
            return user_id;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getNickname() {
            return nickname;
        }

        public int getLike_num() {
            return like_num;
        }

        /**
         * Changed together with setIs_liked when the user taps like, e.g. 4 likes become 5 when
         * is_liked goes from 0 to 1.
         */
        public void setLike_num(int like_num) {
            this.like_num = like_num;
        }

        public int getIs_liked() {
            return is_liked;
        }

        public void setIs_liked(int is_liked) {
            this.is_liked = is_liked;
        }

        public CoverEntity getCover() {
            return cover;
        }

        /**
         * 封面：第一张图片
         */
        public static class CoverEntity extends PaiRecommendEntity.DataEntity.ListEntity.ImagesEntity {
        }
    }
}
