/*
 * Holds hot topics grouped by push time: each group has one header item and a body list.
 * BodyEntity extends HeaderEntity and adds nothing, so the same getters and rendering code work
 * for both.
 */
package com.pelmevex.app46400.entity.home;

import com.pelmevex.app46400.entity.BaseResultEntity;

import java.util.List;

/**
 * 首页热议：每条有推送时间、头条（封面和标题）和若干正文条目
 */
public class HomeHotEntity extends BaseResultEntity {
    private List<DataEntity> data;

    public List<DataEntity> getData() {
        return data;
    }

    public static class DataEntity {
        private String pushtime;
        private ItemsEntity items;

        public String getPushtime() {
            return pushtime;
        }

        public ItemsEntity getItems() {
            return items;
        }

        /**
         * One group's items. header and body have no defaults and are null unless filled.
         */
        public static class ItemsEntity {
            private HeaderEntity header;
            private List<BodyEntity> body;

            public HeaderEntity getHeader() {
                return header;
            }

            public List<BodyEntity> getBody() {
                return body;
            }

            /**
             * type：1 帖子，2 拍拍，3 网页，4 话题；dataid 是帖子、拍拍或话题的 id
             */
            public static class HeaderEntity {
                /**
                 * dataid is a string for every type, so parse it wherever a numeric id is needed;
                 * url is filled separately from dataid.
                 */
                private String new_title;
                private String cover;
                private int type;
                private String dataid;
                private String url;

                public String getNew_title() {
                    return new_title;
                }

                public String getCover() {
                    return cover;
                }

                public int getType() {
                    return type;
                }

                public String getDataid() {
                    return dataid;
                }

                public String getUrl() {
                    return url;
                }
            }

            /**
             * 正文条目，字段同头条
             */
            public static class BodyEntity extends HeaderEntity {
            }
        }
    }
}
