/*
 * Returns the user's gold level data: a reward title and a notice. NoticeEntity is a sibling of
 * DataEntity, not nested in it, and DataEntity only refers to it. notice has no default, so it is
 * null unless filled; check it before reading its type.
 */
package com.pelmevex.app46400.entity.gold;

import com.pelmevex.app46400.entity.BaseResultEntity;

/**
 * 用户的金币等级，服务器可附带一条待显示的通知
 */
public class GoldLevelEntity extends BaseResultEntity {
    private DataEntity data;

    public DataEntity getData() {
        return data;
    }

    public static class DataEntity {
        /**
         * 打赏设置的标题
         */
        private String reward_txt;
        private NoticeEntity notice;

        public String getReward_txt() {
            return reward_txt;
        }

        /**
         * reward_txt is the only writable field, so the title can be replaced locally without
         * fetching again.
         */
        public void setReward_txt(String reward_txt) {
            this.reward_txt = reward_txt;
        }

        public NoticeEntity getNotice() {
            return notice;
        }
    }

    /**
     * 通知：1 升级，2 完成任务，3 金币不足，4 排名下降
     */
    public static class NoticeEntity {
        /**
         * type is an int code that defaults to 0 when unset. The other fields are kept as sent:
         * level and rank are ints, while the names, texts and url are strings.
         */
        private int type;
        private int level;
        private String level_name;
        private int rank;
        private String task_name;
        private String success;
        private String des;
        private String url;

        public int getType() {
            return type;
        }

        public int getLevel() {
            return level;
        }

        public String getLevel_name() {
            return level_name;
        }

        public int getRank() {
            return rank;
        }

        public String getTask_name() {
            return task_name;
        }

        public String getSuccess() {
            return success;
        }

        public String getDes() {
            return des;
        }

        public String getUrl() {
            return url;
        }
    }
}
