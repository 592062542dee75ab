/*
 * Holds the home page: a banner list and a feed list under data. Feed rows mix threads and ads in
 * one class, told apart by is_ad, and each row also carries an int sort value. Both lists have no
 * default and are null unless filled.
 */
package com.pelmevex.app46400.entity.home;

import com.pelmevex.app46400.entity.BaseResultEntity;

import java.util.List;

/**
 * 首页数据：轮播图和帖子列表（列表中夹有广告）
 */
public class HomeEntity extends BaseResultEntity {
    private HomeDataEntity data;

    public HomeDataEntity getData() {
        return data;
    }

    public static class HomeDataEntity {
        private List<BannerEntity> banner;
        private List<HomeListEntity> list;

        public List<BannerEntity> getBanner() {
            return banner;
        }

        public List<HomeListEntity> getList() {
            return list;
        }

        /**
         * A banner slide with image, title and an int type. tid is a string here, while
         * HomeListEntity keeps tid as an int.
         */
        public static class BannerEntity {
            private String img;
            private String title;
            private int type;
            private String tid;
            private String url;

            public String getImg() {
                return img;
            }

            public String getTitle() {
                return title;
            }

            public int getType() {
                return type;
            }

            public String getTid() {
                return tid;
            }

            public String getUrl() {
                return url;
            }
        }

        /**
         * One feed row. The same fields serve both threads and ads, so check is_ad before treating
         * tid, hits or replies as a thread's values.
         */
        public static class HomeListEntity {
            private int tid;
            private String subject;
            private String author;
            private String img;
            /**
             * hits and replies are ints and read as 0 when unset.
             */
            private int hits;
            private int replies;
            /**
             * 1 为广告
             */
            private int is_ad;
            /**
             * ad_type and url only describe the row together with is_ad; ad_type reads as 0 when
             * unset.
             */
            private int ad_type;
            private String url;
            /**
             * 分页游标
             */
            private int sort;

            public int getTid() {
                return tid;
            }

            public String getSubject() {
                return subject;
            }

            public String getAuthor() {
                return author;
            }

            public String getImg() {
                return img;
            }

            public int getHits() {
                return hits;
            }

            public int getReplies() {
                return replies;
            }

            public int getIs_ad() {
                return is_ad;
            }

            public int getAd_type() {
                return ad_type;
            }

            public String getUrl() {
                return url;
            }

            public int getSort() {
                return sort;
            }
        }
    }
}
