package com.veltera.im.activity.base;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;

import com.baselibrary.utils.CommonUtil;
import com.baselibrary.utils.SharedPreferencesUtils;
import com.baselibrary.utils.WebFileUtils;
import com.welvorio.GuideActivity;
import com.welvorio.WebPageLogin;
import com.veltera.im.R;

import me.jessyan.autosize.internal.CustomAdapt;

public class FitterBaseActivity extends BaseActivity implements CustomAdapt {

    private static final String TAG = "FitterBaseActivity";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * False makes AutoSize scale layouts against getSizeInDp as the design height, not the width.
     */
    @Override
    public boolean isBaseOnWidth() {
        return false;
    }

    @Override
    public float getSizeInDp() {
        return 667;
    }

    /**
     * Resolves the start URL for a page under the widget folder. A newly downloaded widget that
     * contains the page is first copied over the installed one (widget path plus "widget/") and
     * deleted; the installed copy is used when it holds the page, else the page bundled in the
     * APK assets.
     */
    public String getWebPage(String path){
        Intent intent = new Intent(getApplication(), WebPageLogin.class);

        // Both conditions are needed: a download folder must be recorded and it must contain this
        // page, otherwise the installed or bundled copy is used.
        if (!CommonUtil.isBlank(SharedPreferencesUtils.getInstance().getDownloadWidget()) && WebFileUtils.fileIsExists(SharedPreferencesUtils.getInstance().getDownloadWidget() + path)) {
            String newFile = WebFileUtils.makeRootDirectory(WebFileUtils.getWidgetPath() + "widget/").getAbsolutePath();
            WebFileUtils.copyFolder(SharedPreferencesUtils.getInstance().getDownloadWidget(), newFile);
            WebFileUtils.clearDownloadWidgetFile(SharedPreferencesUtils.getInstance().getDownloadWidget());
            SharedPreferencesUtils.getInstance().setDownloadWidget("");
            return "file://" + WebFileUtils.getWidgetPath() + "widget/" + path;
        } else {
            if (!WebFileUtils.fileIsExists(WebFileUtils.getWidgetPath() + "widget/" + path)) {
                return "file:///android_asset/widget/" + path;
            } else {
                return "file://" + WebFileUtils.getWidgetPath() + "widget/" + path;
            }
        }
    }

    /**
     * Same URL lookup as getWebPage, but it also starts WebPageLogin with the URL as the
     * "startUrl" extra. On the first call it shows GuideActivity instead, which goes on to that
     * URL. This activity finishes in both cases.
     */
    public void openWebPageModule(String path) {
        Intent intent = new Intent(getApplication(), WebPageLogin.class);

        if (!CommonUtil.isBlank(SharedPreferencesUtils.getInstance().getDownloadWidget()) && WebFileUtils.fileIsExists(SharedPreferencesUtils.getInstance().getDownloadWidget() + path)) {
            String newFile = WebFileUtils.makeRootDirectory(WebFileUtils.getWidgetPath() + "widget/").getAbsolutePath();
            WebFileUtils.copyFolder(SharedPreferencesUtils.getInstance().getDownloadWidget(), newFile);
            WebFileUtils.clearDownloadWidgetFile(SharedPreferencesUtils.getInstance().getDownloadWidget());
            SharedPreferencesUtils.getInstance().setDownloadWidget("");
            intent.putExtra("startUrl", "file://" + WebFileUtils.getWidgetPath() + "widget/" + path);
        } else {
            if (!WebFileUtils.fileIsExists(WebFileUtils.getWidgetPath() + "widget/" + path)) {
                intent.putExtra("startUrl", "file:///android_asset/widget/" + path);
            } else {
                intent.putExtra("startUrl", "file://" + WebFileUtils.getWidgetPath() + "widget/" + path);
            }
        }
        Log.i(TAG, "openWebPageModule: " + intent.getStringExtra("startUrl"));
        // getPreferences is keyed by this activity's class name, so each subclass keeps its own
        // "once_opened" flag.
        SharedPreferences preferences = getPreferences(MODE_PRIVATE);
        boolean isOpened = preferences.getBoolean("once_opened", false);
        if (!isOpened) {
            // The flag is saved before the guide starts, so the guide is shown only once even if
            // the user leaves it early.
            preferences.edit().putBoolean("once_opened", true).apply();
            Intent mintent = new Intent(getApplication(), GuideActivity.class);
            mintent.putExtra("startUrl", intent.getStringExtra("startUrl"));
            startActivity(mintent);
            overridePendingTransition(R.anim.main_enter, R.anim.main_exit);
            finish();
        } else {
            startActivity(intent);
            overridePendingTransition(R.anim.main_enter, R.anim.main_exit);
            finish();
        }
    }
}
