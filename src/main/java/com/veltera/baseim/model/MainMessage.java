package com.veltera.baseim.model;

import com.google.gson.Gson;

/**
 * An EventBus event between the app's parts: a key naming what happened and a value, usually an
 * object as JSON.
 */
public class MainMessage {

    private String key;
    private String value;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String toJson(Object object) {
        return new Gson().toJson(object);
    }
}
