/*
 * Keeps at most one loading dialog and one progress dialog per activity, in two maps keyed by the
 * activity. Every method does its work inside runOnUiThread, so the maps are only read and changed
 * on the main thread. A show call adds an entry and a hide call removes and dismisses it. The
 * progress dialog's dismiss listener also clears its entry when the user closes it, so the next
 * showProgress builds a new dialog.
 */
package com.baselibrary.manager;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.widget.ProgressBar;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * The dialogs a hybrid page shows while it works, one of each kind per activity: a loading wheel,
 * and a progress message with two choices (left: try again, right: cancel). Each call runs on the
 * activity's main thread.
 */
public class LoadingManager {

    /**
     * Weak keys let an entry go once its activity is no longer referenced elsewhere.
     */
    private static final Map<Activity, Dialog> loadingDialogs = new WeakHashMap<>();
    private static final Map<Activity, AlertDialog> progressDialogs = new WeakHashMap<>();

    public interface Listener {
        void onItemLeft();

        void onItemRight();
    }

    public interface OnDismissListener {
        void onDismiss();
    }

    public static void showLoadingDialog(final Activity activity) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // A second call while a wheel is showing does nothing, and a finishing activity
                // gets no new dialog.
                if (loadingDialogs.containsKey(activity) || activity.isFinishing()) {
                    return;
                }
                // Not cancelable, so the back key cannot close it; only hideLoadingDialog does.
                Dialog dialog = new AlertDialog.Builder(activity).setView(new ProgressBar(activity)).setCancelable(false).create();
                loadingDialogs.put(activity, dialog);
                dialog.show();
            }
        });
    }

    public static void hideLoadingDialog(final Activity activity) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Removing first makes a repeated hide, or a hide with no dialog, do nothing.
                Dialog dialog = loadingDialogs.remove(activity);
                if (dialog != null) {
                    dialog.dismiss();
                }
            }
        });
    }

    public static void showProgress(final Activity activity, final String text, final boolean cancelable, final Listener listener) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // An open dialog is reused and only its text changes; the cancelable flag and
                // listener from the first call stay.
                AlertDialog dialog = progressDialogs.get(activity);
                if (dialog != null) {
                    dialog.setMessage(text);
                    return;
                }
                if (activity.isFinishing()) {
                    return;
                }
                // Positive ("retry") calls onItemLeft and negative ("cancel") calls onItemRight.
                // Either click also dismisses the dialog, which clears its entry. The listener is
                // called without a null check.
                dialog = new AlertDialog.Builder(activity)
                        .setMessage(text)
                        .setCancelable(cancelable)
                        .setPositiveButton("重试", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                listener.onItemLeft();
                            }
                        })
                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                listener.onItemRight();
                            }
                        })
                        .create();
                final AlertDialog shown = dialog;
                dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        // The identity check keeps a newer dialog stored for the same activity
                        // from being removed when an older one finishes dismissing.
                        if (progressDialogs.get(activity) == shown) {
                            progressDialogs.remove(activity);
                        }
                    }
                });
                progressDialogs.put(activity, dialog);
                dialog.show();
            }
        });
    }

    public static void updateProgress(final Activity activity, final String text) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Unlike showProgress, this never creates a dialog; with none open it does
                // nothing.
                AlertDialog dialog = progressDialogs.get(activity);
                if (dialog != null) {
                    dialog.setMessage(text);
                }
            }
        });
    }

    public static void hideProgress(final Activity activity) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Removing before dismissing means the dismiss listener's identity check finds no
                // match and leaves the map alone.
                AlertDialog dialog = progressDialogs.remove(activity);
                if (dialog != null) {
                    dialog.dismiss();
                }
            }
        });
    }

    /**
     * Tells the listener when the progress dialog of the activity is closed, by the user or by
     * hideProgress.
     */
    public static void OnDismissListener(final Activity activity, final OnDismissListener listener) {
        // setOnDismissListener replaces the listener set in showProgress, so this one repeats its
        // map cleanup. It has an effect only after showProgress has stored a dialog; otherwise it
        // returns without doing anything.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                final AlertDialog dialog = progressDialogs.get(activity);
                if (dialog == null) {
                    return;
                }
                dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialogInterface) {
                        if (progressDialogs.get(activity) == dialog) {
                            progressDialogs.remove(activity);
                        }
                        listener.onDismiss();
                    }
                });
            }
        });
    }
}
