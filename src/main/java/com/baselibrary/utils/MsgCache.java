package com.baselibrary.utils;

import android.content.Context;

import java.io.Serializable;

/**
 * The hybrid pages' cache of Serializable values under a key, kept with the IM library's
 * com.veltera.baseim.utils.MsgCache.
 */
public class MsgCache {

    private final com.veltera.baseim.utils.MsgCache cache;

    private MsgCache(com.veltera.baseim.utils.MsgCache cache) {
        this.cache = cache;
    }

    public static MsgCache get(Context context) {
        return new MsgCache(com.veltera.baseim.utils.MsgCache.get(context));
    }

    public void put(String key, Serializable value) {
        cache.put(key, value);
    }

    public Object getAsObject(String key) {
        return cache.getAsObject(key);
    }
}
