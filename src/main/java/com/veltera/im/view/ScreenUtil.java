package com.veltera.im.view;

import android.content.res.Resources;

/**
 * Screen measures without a Context, from the system display metrics.
 */
public class ScreenUtil {

    public static int dip2px(int dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }
}
