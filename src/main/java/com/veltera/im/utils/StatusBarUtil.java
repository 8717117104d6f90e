package com.veltera.im.utils;

import android.app.Dialog;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.view.Window;
import android.view.WindowManager;

import com.veltera.im.R;

public class StatusBarUtil {

    /**
     * A dialog's window draws the status bar transparent, so the screen beneath shows through it.
     */
    public static void setWindowStatusBarColor(Dialog dialog) {
        Window window = dialog.getWindow();
        if (window != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(ContextCompat.getColor(dialog.getContext(), R.color.transparent));
        }
    }
}
