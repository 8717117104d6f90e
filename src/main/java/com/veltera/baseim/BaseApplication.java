package com.veltera.baseim;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.veltera.baseim.model.UserInfo;
import com.veltera.baseim.utils.CommonUtil;
import com.veltera.baseim.utils.MsgCache;

/**
 * The application of the IM library: it can be reached statically, and so can the logged-in user
 * and the meta-data of the manifest.
 */
public class BaseApplication extends Application {

    private static BaseApplication instance;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    public static BaseApplication getInstance() {
        return instance;
    }

    /**
     * The user cached at login under "user_info", or an empty UserInfo when there is none.
     */
    public static UserInfo getUserInfo() {
        UserInfo userInfo = (UserInfo) MsgCache.get(instance).getAsObject("user_info");
        if (!CommonUtil.isBlank(userInfo)) {
            return userInfo;
        }
        return new UserInfo();
    }

    /**
     * The value of the application's meta-data named key in the manifest, or null.
     */
    public static String getMetaData(String key) {
        try {
            ApplicationInfo info = instance.getPackageManager().getApplicationInfo(instance.getPackageName(), PackageManager.GET_META_DATA);
            if (info.metaData == null || info.metaData.get(key) == null) {
                return null;
            }
            return info.metaData.get(key).toString();
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return null;
        }
    }
}
