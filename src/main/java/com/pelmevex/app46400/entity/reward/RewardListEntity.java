/*
 * Holds the reward detail list: one read-only entry per reward, with nickname, face and the gold
 * amount given, read through getData() after parsing.
 */
package com.pelmevex.app46400.entity.reward;

import com.pelmevex.app46400.entity.BaseResultEntity;

import java.util.List;

/**
 * 打赏明细
 */
public class RewardListEntity extends BaseResultEntity {
    private List<DataEntity> data;

    public List<DataEntity> getData() {
        return data;
    }

    public static class DataEntity {
        private String nickname;
        private String face;
        /**
         * 打赏的金币数
         */
        private int gold;

        public String getNickname() {
            return nickname;
        }

        public String getFace() {
            return face;
        }

        public int getGold() {
            return gold;
        }
    }
}
