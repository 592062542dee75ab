/*
 * Holds the full forum tree: data.forums lists the parent forums, and each parent's own forums
 * list holds its children in the same class, so one type serves both levels. selected is the only
 * field with a setter, and keeping just one parent selected is up to the caller.
 */
package com.pelmevex.app46400.entity.forum;

import com.pelmevex.app46400.entity.BaseResultEntity;

import java.util.List;

/**
 * 全部版块：父版块各带自己的子版块（同一个 ForumsEntity，子版块在 forums 里）
 */
public class ResultAllForumEntity extends BaseResultEntity {
    private DataEntity data;

    public DataEntity getData() {
        return data;
    }

    public static class DataEntity {
        private List<ForumsEntity> forums;

        public List<ForumsEntity> getForums() {
            return forums;
        }

        public static class ForumsEntity {
            private String fid;
            private String name;
            private String icon;
            private String desc;
            /**
             * Child forums; null unless filled, so check before iterating.
             */
            private List<ForumsEntity> forums;
            /**
             * 本地状态：左栏选中的父版块
             */
            private boolean selected;

            public String getFid() {
                return fid;
            }

            public String getName() {
                return name;
            }

            public String getIcon() {
                return icon;
            }

            public String getDesc() {
                return desc;
            }

            public List<ForumsEntity> getForums() {
                return forums;
            }

            public boolean isSelected() {
                return selected;
            }

            public void setSelected(boolean selected) {
                this.selected = selected;
            }
        }
    }
}
