/*
 * Holds the contacts response: data splits into fixed entries shown first and letter groups, each
 * group holding its contacts. Both lists are created empty when an object is constructed, so an
 * object built without them still returns empty lists. data itself has no default and is null
 * unless filled, so check it before reaching the lists.
 */
package com.pelmevex.app46400.entity.chat;

import com.pelmevex.app46400.entity.BaseResultEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 联系人：固定的两项（客服、我的粉丝）和按首字母分组的联系人
 */
public class ResultContactsEntity extends BaseResultEntity {
    private ContactsDataEntity data;

    public ContactsDataEntity getData() {
        return data;
    }

    public static class ContactsDataEntity {
        private List<FixedEntity> fixed = new ArrayList<>();
        private List<ContactsEntity> list = new ArrayList<>();

        public List<FixedEntity> getFixed() {
            return fixed;
        }

        public List<ContactsEntity> getList() {
            return list;
        }

        /**
         * A fixed entry has no numeric user id; it is identified only by the string target_val,
         * with a name and avatar for display.
         */
        public static class FixedEntity {
            private String avatar;
            private String nickname;
            /**
             * 客服：它的 uid
             */
            private String target_val;

            public String getAvatar() {
                return avatar;
            }

            public String getNickname() {
                return nickname;
            }

            public String getTarget_val() {
                return target_val;
            }
        }

        /**
         * One letter group: the letter as a string and its contacts, which start as an empty list.
         */
        public static class ContactsEntity {
            private String letter;
            private List<ContactsDetailEntity> list = new ArrayList<>();

            public String getLetter() {
                return letter;
            }

            public List<ContactsDetailEntity> getList() {
                return list;
            }

            /**
             * One contact, keyed by a numeric user_id, unlike the fixed entries, which are keyed
             * by a string.
             */
            public static class ContactsDetailEntity {
                private int user_id;
                private String nickname;
                private String avatar;
                /**
                 * 1 互相关注
                 */
                private int is_friend;

                public int getUser_id() {
                    return user_id;
                }

                public String getNickname() {
                    return nickname;
                }

                public String getAvatar() {
                    return avatar;
                }

                public int getIs_friend() {
                    return is_friend;
                }
            }
        }
    }
}
