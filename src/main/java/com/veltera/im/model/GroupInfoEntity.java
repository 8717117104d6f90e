/*
 * Holds a group's details as nested beans: the outer object wraps one DataBean, which carries the
 * creator bean and a list of member beans. Every class is Serializable, so the whole graph
 * serializes together. Apart from UserListBean's id constructor there are no setters, and each
 * getter returns the stored field.
 */
package com.veltera.im.model;

import java.io.Serializable;
import java.util.List;

/**
 * A group as chat/loadChatGroupInfo answers it: name, notice, whether joining is checked ("1"),
 * its creator (with the time of the notice) and its members.
 */
public class GroupInfoEntity implements Serializable {

    /**
     * The field stays null if it is never filled, so callers must check getData before use.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {

        private int id;
        private String name;
        private String icon;
        private String notice;
        private String check;
        private CreatUserBean creatUser;
        /**
         * The list may hold placeholder entries made with UserListBean(int), which carry no name
         * or icon.
         */
        private List<UserListBean> userList;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getIcon() {
            return icon;
        }

        public String getNotice() {
            return notice;
        }

        public String getCheck() {
            return check;
        }

        public CreatUserBean getCreatUser() {
            return creatUser;
        }

        public List<UserListBean> getUserList() {
            return userList;
        }

        public static class CreatUserBean implements Serializable {

            private int id;
            private String name;
            private String icon;
            /**
             * The creation time is kept as a raw long and no conversion is done here.
             */
            private long ctime;

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getIcon() {
                return icon;
            }

            public long getCtime() {
                return ctime;
            }
        }

        public static class UserListBean implements Serializable {

            private int id;
            private String name;
            private String icon;

            /**
             * Declaring the id constructor removes the implicit no-argument one, so this explicit
             * constructor keeps plain construction possible.
             */
            public UserListBean() {
            }

            /**
             * An entry of the member list that is not a user: 0 adds members, -1 removes them.
             */
            public UserListBean(int id) {
                this.id = id;
            }

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getIcon() {
                return icon;
            }
        }
    }
}
