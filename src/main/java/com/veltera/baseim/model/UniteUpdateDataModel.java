package com.veltera.baseim.model;

import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * An EventBus event that carries data to update: a key naming the update and a value, usually an
 * object as JSON, which Json_Model reads back into its class.
 */
public class UniteUpdateDataModel {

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

    /**
     * The value as a JSON object, or null when it is not one.
     */
    public JSONObject getValueJson() {
        try {
            return new JSONObject(value);
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    public String toJson(Object object) {
        return new Gson().toJson(object);
    }

    public <T> T Json_Model(Class<T> type) {
        return new Gson().fromJson(value, type);
    }
}
