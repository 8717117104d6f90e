package com.baselibrary.utils;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

/**
 * Groups of permissions the hybrid pages ask for together. Each group has a name (STORAGE, CAMERA,
 * LOCATION, MICROPHONE), which the static methods take, and the array of its permissions (storage,
 * camera, location, microphone), in the order the results of a request come back.
 */
public class PermissionUtils {

    public static final String STORAGE = "storage";
    public static final String[] storage = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    public static final String CAMERA = "camera";
    public static final String[] camera = {Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    public static final String LOCATION = "location";
    public static final String[] location = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
    public static final String MICROPHONE = "microphone";
    public static final String[] microphone = {Manifest.permission.RECORD_AUDIO};

    private static String[] group(String name) {
        if (STORAGE.equals(name)) {
            return storage;
        } else if (CAMERA.equals(name)) {
            return camera;
        } else if (LOCATION.equals(name)) {
            return location;
        } else if (MICROPHONE.equals(name)) {
            return microphone;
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
     * Tells the user that the permission named by label was refused and offers the app's settings
     * page, where it can be granted.
     */
    public static void openAppDetails(final Activity activity, String label) {
        new AlertDialog.Builder(activity)
                .setMessage("需要" + label + "权限，请到设置中授予")
                .setPositiveButton("去设置", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
                        activity.startActivity(intent);
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }
}
