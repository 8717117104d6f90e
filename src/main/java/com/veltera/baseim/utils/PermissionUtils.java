package com.veltera.baseim.utils;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

/**
 * Groups of permissions the app asks for together. Each group has a name (INIT, CONTACTS), which
 * the static methods take, and the array of its permissions (init, contacts), in the order the
 * results of a request come back.
 */
public class PermissionUtils {

    public static final String INIT = "init";
    public static final String[] init = {Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    public static final String CONTACTS = "contacts";
    public static final String[] contacts = {Manifest.permission.READ_CONTACTS};

    private static OnClickListener onClickListener;

    public interface OnClickListener {
        void onConfirmClicked();

        void onCancelClicked();
    }

    /**
     * The listener told of the choice made in the dialog of openAppDetailsInit.
     */
    public void setOnClickListener(OnClickListener listener) {
        onClickListener = listener;
    }

    private static String[] group(String name) {
        if (INIT.equals(name)) {
            return init;
        } else if (CONTACTS.equals(name)) {
            return contacts;
        }
        throw new IllegalArgumentException("No permission group " + name);
    }

    public static boolean checkPermissionAllGranted(Activity activity, String name) {
        for (String permission : group(name)) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public static void requestPermissions(Activity activity, String name, int requestCode) {
        ActivityCompat.requestPermissions(activity, group(name), requestCode);
    }

    /**
     * Tells the user that the app needs the permissions it was refused and offers the app's
     * settings page, where they can be granted.
     */
    public static void openAppDetailsInit(final Activity activity) {
        new AlertDialog.Builder(activity)
                .setMessage("应用需要的权限被拒绝，请到设置中授予权限")
                .setPositiveButton("去设置", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        CommonUtil.toSetting(activity);
                        if (onClickListener != null) {
                            onClickListener.onConfirmClicked();
                        }
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (onClickListener != null) {
                            onClickListener.onCancelClicked();
                        }
                    }
                })
                .show();
    }
}
