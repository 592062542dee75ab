/*
 * Lists activities, each with a title, cover image, display time and url; time stays as text.
 */
package com.pelmevex.app46400.entity.home;

import com.pelmevex.app46400.entity.BaseResultEntity;

import java.util.List;

/**
 * 活动列表：封面、标题、时间，点开是活动网页
 */
public class HomeActivitysEntity extends BaseResultEntity {
    private List<DataEntity> data;

    public List<DataEntity> getData() {
        return data;
    }

    /**
     * One activity; all its fields are strings with no defaults, so any of them may be null.
     */
    public static class DataEntity {
        private String title;
        private String cover;
        private String time;
        private String url;

        public String getTitle() {
            return title;
        }

        public String getCover() {
            return cover;
        }

        public String getTime() {
            return time;
        }

        public String getUrl() {
            return url;
        }
    }
}
