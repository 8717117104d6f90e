package com.veltera.im.IMSharedPreferences;

import android.content.Context;
import android.content.SharedPreferences;

import com.veltera.baseim.model.UserInfo;
import com.veltera.baseim.utils.CommonUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The app's own settings: values kept under a key, the account used before the current one (for
 * switching back), and the height of the soft keyboard, which the panels shown in its place take.
 */
public class ImSharedPreferences {

    private static final String NAME = "ImSharedPreferences";
    private static final String HISTORY_USER_INFO = "historyUserInfo";
    private static final String KEYBOARD_HEIGHT = "keyboardHeight";
    private static final String NOW_USER_INFO = "nowUserInfo";
    /** Until the keyboard has been measured its height is taken as this. */
    private static final int DEFAULT_KEYBOARD_HEIGHT_DP = 260;

    private static Context context;
    private static SharedPreferences preferences;

    public static void init(Context context) {
        ImSharedPreferences.context = context;
        preferences = context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static void setValue(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    /**
     * Forgets the user kept here at login; the account to switch back to stays.
     */
    public static void exitLogin() {
        preferences.edit().remove(NOW_USER_INFO).apply();
    }

    /**
     * The account used before the current one, or null when there is none.
     */
    public static UserInfo getHistoryUserInfo() {
        return user(HISTORY_USER_INFO);
    }

    /**
     * The user kept at the last login, or null after a logout.
     */
    public static UserInfo getNowUserInfo() {
        return user(NOW_USER_INFO);
    }

    private static UserInfo user(String key) {
        String json = preferences.getString(key, null);
        if (json == null) {
            return null;
        }
        try {
            return UserInfo.getInstanceFromJson(new JSONObject(json));
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Keeps the account as UserInfo.toString gives it.
     */
    public static void setHistoryUserInfo(String userInfo) {
        preferences.edit().putString(HISTORY_USER_INFO, userInfo).apply();
    }

    public static int getKeyboardHeight() {
        return preferences.getInt(KEYBOARD_HEIGHT, CommonUtil.dip2px(context, DEFAULT_KEYBOARD_HEIGHT_DP));
    }
}
