/*
 * Holds one page of a pai feed: top ads and pai posts under data. ListEntity is the base item
 * type: PaiDetailEntity inherits from it, and MyPublishPaiEntity reuses its image type. Changes to
 * its fields or nested types therefore reach those classes too.
 */
package com.pelmevex.app46400.entity.pai;

import com.pelmevex.app46400.entity.BaseResultEntity;

import java.util.List;

/**
 * 拍拍列表（推荐、订阅）：顶部广告和拍拍
 */
public class PaiRecommendEntity extends BaseResultEntity {
    private DataEntity data;

    public DataEntity getData() {
        return data;
    }

    public static class DataEntity {
        private List<TopAdEntity> top_ad;
        private List<ListEntity> list;

        public List<TopAdEntity> getTop_ad() {
            return top_ad;
        }

        public List<ListEntity> getList() {
            return list;
        }

        /**
         * One top ad. bbs_tid is an int, while other classes keep tid as a string, so convert it
         * when opening a thread.
         */
        public static class TopAdEntity {
            private String tag_img;
            /**
             * 同 Utils.toTypeIntent 的类型
             */
            private int ad_type;
            private int bbs_tid;
            private String url;

            public String getTag_img() {
                return tag_img;
            }

            public int getAd_type() {
                return ad_type;
            }

            public int getBbs_tid() {
                return bbs_tid;
            }

            public String getUrl() {
                return url;
            }
        }

        /**
         * One pai post. Only the like fields have setters, so a like tap can update the post in
         * place: for example, like_num 5 with is_liked 0 becomes 6 with 1.
         */
        public static class ListEntity {
            private int id;
            private int user_id;
            private String nickname;
            private String avatar;
            private String content;
            /**
             * images is null unless filled; check it before reading its size.
             */
            private List<ImagesEntity> images;
            private int like_num;
            /**
             * 1 已赞，0 未赞
             */
            private int is_liked;

            public int getId() {
                return id;
            }

            public int getUser_id() {
                return user_id;
            }

            public String getNickname() {
                return nickname;
            }

            public String getAvatar() {
                return avatar;
            }

            public String getContent() {
                return content;
            }

            public List<ImagesEntity> getImages() {
                return images;
            }

            public int getLike_num() {
                return like_num;
            }

            public void setLike_num(int like_num) {
                this.like_num = like_num;
            }

            public int getIs_liked() {
                return is_liked;
            }

            /**
             * Update is_liked and like_num together; changing only one leaves the count and the
             * liked state out of step.
             */
            public void setIs_liked(int is_liked) {
                this.is_liked = is_liked;
            }

            /**
             * 一张图片
             */
            public static class ImagesEntity {
                /**
                 * url can be replaced after loading, while width and height stay as sent.
                 */
                private String url;
                /**
                 * width and height are ints and read 0 when unset, so guard any aspect-ratio math
                 * against dividing by zero.
                 */
                private int width;
                private int height;

                public String getUrl() {
                    return url;
                }

                public void setUrl(String url) {
                    this.url = url;
                }

                public int getWidth() {
                    return width;
                }

                public int getHeight() {
                    return height;
                }
            }

            /**
             * 一条评论（ReplyEvent 带着它）
             */
            public static class RepliesEntity {
                /**
                 * One reply with its id, author id, name and text. It is nested in ListEntity, so
                 * PaiDetailEntity reaches it by inheritance.
                 */
                private int id;
                private int user_id;
                private String nickname;
                private String content;

                public int getId() {
                    return id;
                }

                public int getUser_id() {
                    return user_id;
                }

                public String getNickname() {
                    return nickname;
                }

                public String getContent() {
                    return content;
                }
            }
        }
    }
}
