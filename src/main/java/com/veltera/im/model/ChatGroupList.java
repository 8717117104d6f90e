package com.veltera.im.model;

import java.util.List;

/**
 * The groups a user joined or created, as chat/myJoinChatGroup and chat/getChatGroupList answer.
 */
public class ChatGroupList {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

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
