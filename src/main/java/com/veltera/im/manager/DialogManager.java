/*
 * Static helpers that build four kinds of dialog. The loading dialog is returned unshown, so the
 * caller controls show and dismiss. The confirm dialogs are shown at once with a custom two-button
 * layout, and every overload funnels into the six-argument version. A plain AlertDialog helper
 * wires the given buttons and cancel listener. The collection notice closes itself 1.5 seconds
 * after appearing.
 */
package com.veltera.im.manager;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Handler;
import android.support.v7.app.AppCompatDialog;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.veltera.im.R;
import com.veltera.im.utils.CommonUtil;
import com.veltera.im.utils.StatusBarUtil;

/**
 * Dialog管理类
 */

public class DialogManager {

    /**
     * Callbacks for the two confirm-dialog buttons; each runs before the dialog is cancelled.
     */
    public interface Listener {
        void onItemLeft();
        void onItemRight();
    }

    /**
     * 创建加载弹出框
     *
     * @param activity
     * @return
     */
    public static AppCompatDialog createLoadingDialog(Activity activity) {
        // Delegates with an empty message, so the layout's own text is left unless the blank check
        // lets it through.
        return createLoadingDialog(activity, "");
    }

    /**
     * 创建加载框
     * @param activity
     * @param message
     * @return
     */
    public static AppCompatDialog createLoadingDialog(Activity activity, String message) {

        // A null activity yields null, so callers must check the result before calling show().
        if (activity == null) return null;

        AppCompatDialog loadingDialog = new AppCompatDialog(activity, R.style.LoadingDialogTheme);
        // Inflated with no parent because setContentView attaches the view to the dialog.
        View view = activity.getLayoutInflater().inflate(R.layout.view_loading_layout, null);

        loadingDialog.setContentView(view);
        TextView contentTv = (TextView) view.findViewById(R.id.content);
        // A blank message leaves the layout's default text in place.
        if (!CommonUtil.isBlank(message))
            contentTv.setText(message+"");

        // Touches outside the dialog do not close it; cancelling is left to the default cancelable
        // setting and the caller's dismiss.
        loadingDialog.setCanceledOnTouchOutside(false);
        return loadingDialog;
    }

    /**
     * 自定提示框
     *
     * @param activity
     * @param content
     * @param listener
     */
    public static void ShowConfirmDialog(final Activity activity, final String content, final Listener listener) {
        // Null title and button labels mean the title row is hidden and both buttons keep their
        // layout text.
        ShowConfirmDialog(activity, null, content, null, null, listener);
    }

    /**
     * 自定提示框
     *
     * @param activity
     * @param content
     * @param ignoreString
     * @param confirmString
     * @param listener
     */
    public static void ShowConfirmDialog(final Activity activity, final String content, final String ignoreString, final String confirmString, final Listener listener) {
        ShowConfirmDialog(activity, null, content, ignoreString, confirmString, listener);
    }

    /**
     * 自定提示框
     *
     * @param activity
     * @param title
     * @param content
     * @param ignoreString
     * @param confirmString
     * @param listener
     */
    public static void ShowConfirmDialog(final Activity activity, final String title, final String content, final String ignoreString, final String confirmString, final Listener listener) {
        final AlertDialog dialog = new AlertDialog.Builder(activity,AlertDialog.THEME_HOLO_DARK).create();
        dialog.setCancelable(true);
        // The dialog is shown before the window content is replaced, because AlertDialog installs
        // its own layout when first shown and would otherwise overwrite the custom one.
        dialog.show();

        Window window = dialog.getWindow();
        // The decor background is made transparent so that only the custom layout's own shapes are
        // visible.
        window.getDecorView().setBackgroundColor(activity.getResources().getColor(R.color.transparent));
        window.setContentView(R.layout.view_confirm_dialog_alert);

        TextView titleTv = (TextView) window.findViewById(R.id.title);
        TextView contentTv = (TextView) window.findViewById(R.id.content);

        TextView tv_left = (TextView) window.findViewById(R.id.tv_left);
        TextView tv_right = (TextView) window.findViewById(R.id.tv_right);


        contentTv.setText(content);

        // A blank title removes the title view with GONE, so it takes no space.
        if (!CommonUtil.isBlank(title))
            titleTv.setText(title);
        else
            titleTv.setVisibility(View.GONE);

        if (!CommonUtil.isBlank(ignoreString))
            tv_left.setText(ignoreString + "");

        if (!CommonUtil.isBlank(confirmString))
            tv_right.setText(confirmString + "");

        // The listener is optional; the dialog closes on either button whether or not a listener
        // was given.
        tv_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null)
                    listener.onItemLeft();
                dialog.cancel();
            }
        });

        tv_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null)
                    listener.onItemRight();
                dialog.cancel();
            }
        });
    }


    /**
     * 提示框
     *
     * @param activity
     * @param title
     * @param message
     * @param positive
     * @param positiveListener
     * @param negative
     * @param negativeListener
     * @param cancelListener
     */
    public static void showDialog(final Activity activity, final String title, final String message, final String positive, final DialogInterface.OnClickListener positiveListener, final String negative, final DialogInterface.OnClickListener negativeListener, final DialogInterface.OnCancelListener cancelListener) {
        // Unlike the confirm dialogs, this helper quietly does nothing for a null activity.
        if (activity == null) return;

        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        AlertDialog alertDialog = builder.setTitle(title).
                setMessage(message).
                setPositiveButton(positive, positiveListener).
                setNegativeButton(negative, negativeListener).
                setOnCancelListener(cancelListener).
                create();

        alertDialog.show();

        // Runs after show() so that the dialog's window already exists when the status bar colour
        // is set.
        StatusBarUtil.setWindowStatusBarColor(alertDialog);
    }

    /**
     * 收藏提示框
     *
     * @param activity
     */
    public static void ShowCollectionDialog(final Activity activity) {
        final AlertDialog dialog = new AlertDialog.Builder(activity,R.style.voice_chat_dialog).create();
        dialog.setCancelable(true);
        dialog.show();

        Window window = dialog.getWindow();
        window.getDecorView().setBackgroundColor(activity.getResources().getColor(R.color.transparent));
        window.setContentView(R.layout.view_collection_dialog_alert);

        // Handler() binds to the calling thread's Looper, so this method must run on a thread that
        // has one, normally the main thread.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The dialog is closed 1500ms after it is shown unless the user has already closed
                // it.
                dialog.dismiss();
            }
        }, 1500);
    }
}
