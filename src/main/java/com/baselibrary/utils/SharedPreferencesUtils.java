/*
 * Wraps the application's private "web_settings" preferences. Each getInstance call makes a new
 * wrapper over the same file, so all instances see the same values. Writes use apply, so reads in
 * this process see them at once while the disk write finishes later.
 */
package com.baselibrary.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.veltera.baseim.BaseApplication;

/**
 * What the hybrid pages remember: the folder of a newly downloaded page bundle (widget), the
 * advertisement, and per page when it last scanned or uploaded.
 */
public class SharedPreferencesUtils {

    private final SharedPreferences preferences;

    private SharedPreferencesUtils(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    public static SharedPreferencesUtils getInstance() {
        return new SharedPreferencesUtils(BaseApplication.getInstance().getSharedPreferences("web_settings", Context.MODE_PRIVATE));
    }

    public String getDownloadWidget() {
        // Empty when no bundle folder has been stored.
        return preferences.getString("download_widget", "");
    }

    public void setDownloadWidget(String path) {
        preferences.edit().putString("download_widget", path).apply();
    }

    public void setAdvertising(String advertising) {
        preferences.edit().putString("advertising", advertising).apply();
    }

    /**
     * Keyed per page, so page "home" uses "scan_time_home"; the result is 0 when no time has been
     * set.
     */
    public long getScanTime(String page) {
        return preferences.getLong("scan_time_" + page, 0);
    }

    public void setScanTime(String page, long time) {
        preferences.edit().putLong("scan_time_" + page, time).apply();
    }

    /**
     * Same scheme, under "upload_time_" plus the page.
     */
    public long getUploadTime(String page) {
        return preferences.getLong("upload_time_" + page, 0);
    }

    public void setUploadTime(String page, long time) {
        preferences.edit().putLong("upload_time_" + page, time).apply();
    }
}
