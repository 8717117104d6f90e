package com.veltera.im.model;

import java.io.Serializable;
import java.util.List;

/**
 * A group as chat/loadChatGroupInfo answers it: name, notice, its creator (with the time of the
 * notice) and its members.
 */
public class GroupInfoEntity implements Serializable {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {

        private int id;
        private String name;
        private String icon;
        private String notice;
        private CreatUserBean creatUser;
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
