package com.veltera.im.activity.base;

import android.app.Activity;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Build;
import android.support.v7.app.AppCompatActivity;

import com.veltera.baseim.model.UserInfo;
import com.veltera.baseim.utils.PermissionUtils;
import com.veltera.im.application.ImApplication;
import com.veltera.im.manager.LoadingManager;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Base of the app's screens: the content view through data binding, the loading dialog, the
 * logged-in user, permission checks, screens that can be closed from elsewhere (addActivity,
 * finishActivity), and EventBus unregistered when the screen goes.
 */
public class BaseActivity extends AppCompatActivity {

    private static final List<Activity> activities = new ArrayList<>();

    /**
     * Sets the layout as the activity's content and returns its binding.
     */
    public ViewDataBinding getViewData(Activity activity, int layoutResId) {
        return DataBindingUtil.setContentView(activity, layoutResId);
    }

    protected void showLoadingDialog() {
        showLoadingDialog(null);
    }

    protected void showLoadingDialog(String message) {
        LoadingManager.showLoadingDialog(this, message);
    }

    protected void hideLoadingDialog() {
        LoadingManager.hideLoadingDialog(this);
    }

    public UserInfo getUserInfo() {
        return ImApplication.userInfo;
    }

    /**
     * Tracks the activity until it is destroyed, so finishActivity can close it.
     */
    public void addActivity(Activity activity) {
        activities.add(activity);
    }

    /**
     * Finishes every tracked activity of the class.
     */
    public static void finishActivity(Class<?> cls) {
        Iterator<Activity> iterator = activities.iterator();
        while (iterator.hasNext()) {
            Activity activity = iterator.next();
            if (activity.getClass().equals(cls)) {
                iterator.remove();
                activity.finish();
            }
        }
    }

    /**
     * Below API 23 this returns true without checking. Otherwise, when one of the group's
     * permissions is missing, it asks for them and returns false.
     */
    public boolean checkPermissions(String permission, int requestCode) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !PermissionUtils.checkPermissionAllGranted(this, permission)) {
            PermissionUtils.requestPermissions(this, permission, requestCode);
            return false;
        }
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        activities.remove(this);
        EventBus.getDefault().unregister(this);
    }
}
