/*
 * Turns a JSON string into an object of the given class with Gson.
 */
package com.veltera.im.utils;

import com.google.gson.Gson;

public class GsonUtils {

    public static <T> T parseJsonToBean(String json, Class<T> cls) {
        return new Gson().fromJson(json, cls);
    }
}
