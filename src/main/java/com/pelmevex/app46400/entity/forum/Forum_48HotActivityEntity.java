/*
 * Lists hot threads from the last 48 hours, each with author, forum, subject, hit and reply
 * counts, post date and images.
 */
package com.pelmevex.app46400.entity.forum;

import com.pelmevex.app46400.entity.BaseResultEntity;

import java.util.List;

/**
 * 48小时热帖
 */
public class Forum_48HotActivityEntity extends BaseResultEntity {
    private List<DataEntity> data;

    public List<DataEntity> getData() {
        return data;
    }

    /**
     * One thread. tid, fid and authorid are ints here, while ForumPublishEntity keeps tid and fid
     * as strings, so convert them when passing ids between the two.
     */
    public static class DataEntity {
        private int tid;
        private String authoricon;
        private String author;
        private int authorid;
        private String forumname;
        private int fid;
        private String subject;
        private int hits;
        private int replies;
        /**
         * postdate is kept as the server's text, not parsed into a date.
         */
        private String postdate;
        /**
         * imgs has no default, so it is null unless filled; check it before indexing.
         */
        private List<ImgsEntity> imgs;

        public int getTid() {
            return tid;
        }

        public String getAuthoricon() {
            return authoricon;
        }

        public String getAuthor() {
            return author;
        }

        public int getAuthorid() {
            return authorid;
        }

        public String getForumname() {
            return forumname;
        }

        public int getFid() {
            return fid;
        }

        public String getSubject() {
            return subject;
        }

        public int getHits() {
            return hits;
        }

        public int getReplies() {
            return replies;
        }

        public String getPostdate() {
            return postdate;
        }

        public List<ImgsEntity> getImgs() {
            return imgs;
        }

        /**
         * One image, holding only its attachment url.
         */
        public static class ImgsEntity {
            private String attachurl;

            public String getAttachurl() {
                return attachurl;
            }
        }
    }
}
