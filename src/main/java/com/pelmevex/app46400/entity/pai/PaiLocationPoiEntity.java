/*
 * Holds nearby places, each with a name and an address. The list sits under result, not under the
 * data field that the other responses use.
 */
package com.pelmevex.app46400.entity.pai;

import com.pelmevex.app46400.entity.BaseResultEntity;

import java.util.List;

/**
 * 附近的地点（result.pois）
 */
public class PaiLocationPoiEntity extends BaseResultEntity {
    private ResultEntity result;

    public ResultEntity getResult() {
        return result;
    }

    public static class ResultEntity {
        private List<PoisEntity> pois;

        public List<PoisEntity> getPois() {
            return pois;
        }

        public static class PoisEntity {
            private String name;
            private String addr;
            /**
             * 只在界面上用：这一行被选中
             */
            private boolean hasSelected;

            public String getName() {
                return name;
            }

            public String getAddr() {
                return addr;
            }

            public boolean isHasSelected() {
                return hasSelected;
            }

            /**
             * The selection flag lives on each row, so making a single choice means clearing the
             * old row's flag when setting the new one.
             */
            public void setHasSelected(boolean hasSelected) {
                this.hasSelected = hasSelected;
            }
        }
    }
}
