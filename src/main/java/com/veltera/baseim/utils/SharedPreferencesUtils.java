package com.veltera.baseim.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.veltera.baseim.BaseApplication;

/**
 * Per user, the id of the newest notice of each kind seen so far.
 */
public class SharedPreferencesUtils {

    private static SharedPreferences preferences() {
        return BaseApplication.getInstance().getSharedPreferences("notice_index", Context.MODE_PRIVATE);
    }

    /**
     * The id stored for the user under the key; "0" before any.
     */
    public static String getNoticeFriendsIndex(String userId, String key) {
        return preferences().getString(userId + "_" + key, "0");
    }

    public static void setNoticeFriendsIndex(String userId, String value, String key) {
        preferences().edit().putString(userId + "_" + key, value).apply();
    }
}
