package com.veltera.im.model;

import java.util.List;

/**
 * The gifts of a kind, as gift/getAllList answers them.
 */
public class GiftDataBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String name;
        private String icon;

        public String getName() {
            return name;
        }

        public String getIcon() {
            return icon;
        }
    }
}
