/*
 * Tracks at most one loading dialog per activity in a static WeakHashMap, so a show for an
 * activity that already has one is ignored until hideLoadingDialog removes its entry.
 */
package com.veltera.im.manager;

import android.app.Activity;
import android.support.v7.app.AppCompatDialog;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * The loading dialog of DialogManager, one at a time per activity.
 */
public class LoadingManager {

    private static final Map<Activity, AppCompatDialog> loadingDialogs = new WeakHashMap<>();

    public static void showLoadingDialog(Activity activity, String message) {
        // A null or finishing activity gets no dialog, since a window cannot be shown for it.
        if (activity == null || activity.isFinishing() || loadingDialogs.containsKey(activity)) {
            return;
        }
        AppCompatDialog dialog = DialogManager.createLoadingDialog(activity, message);
        loadingDialogs.put(activity, dialog);
        dialog.show();
    }

    public static void hideLoadingDialog(Activity activity) {
        // remove runs before the check, so the entry is cleared even when the dialog is no longer
        // showing, and the next show can create a new one.
        AppCompatDialog dialog = loadingDialogs.remove(activity);
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
