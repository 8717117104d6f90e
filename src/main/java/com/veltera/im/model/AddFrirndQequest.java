package com.veltera.im.model;

import java.io.Serializable;
import java.util.List;

/**
 * A page of friend requests as friends/getFriendNoticePager answers it: the requests, newest first,
 * whether there are more, and the cursor of the next page.
 */
public class AddFrirndQequest {

    private boolean hasnext;
    private String nextCursor;
    private List<DataBean> data;

    public boolean isHasnext() {
        return hasnext;
    }

    public String getNextCursor() {
        return nextCursor;
    }

    public List<DataBean> getData() {
        return data;
    }

    /**
     * One request: its id, its status (0 open, 1 agreed, 2 refused), its note and who sent it.
     */
    public static class DataBean implements Serializable {

        private int id;
        private int status;
        private String content;
        private SimpleUserBean simpleUser;

        public int getId() {
            return id;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getContent() {
            return content;
        }

        public SimpleUserBean getSimpleUser() {
            return simpleUser;
        }

        public static class SimpleUserBean implements Serializable {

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
