package com.veltera.im.utils;

import com.veltera.baseim.BaseApplication;

/**
 * The IM library's toasts, and a short toast shown with the application's context.
 */
public class ToastUtils extends com.veltera.baseim.utils.ToastUtils {

    public static void show(String message) {
        showShort(BaseApplication.getInstance(), message);
    }
}
