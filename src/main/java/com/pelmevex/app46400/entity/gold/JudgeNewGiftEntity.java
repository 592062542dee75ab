/*
 * Describes the new-user gift: a flag for showing it to logged-in users, a mall link, and the two
 * text pieces gift_front_str and gift_back_str.
 */
package com.pelmevex.app46400.entity.gold;

import com.pelmevex.app46400.entity.BaseResultEntity;

/**
 * 新手礼包信息
 */
public class JudgeNewGiftEntity extends BaseResultEntity {
    private DataEntity data;

    public DataEntity getData() {
        return data;
    }

    public static class DataEntity {
        /**
         * 非 0 时已登录用户也弹出礼包
         */
        private int is_alert;
        /**
         * None of the string fields has a default, so each is null when absent.
         */
        private String mall_url;
        private String gift_front_str;
        private String gift_back_str;

        public int getIs_alert() {
            return is_alert;
        }

        public String getMall_url() {
            return mall_url;
        }

        public String getGift_front_str() {
            return gift_front_str;
        }

        public String getGift_back_str() {
            return gift_back_str;
        }
    }
}
