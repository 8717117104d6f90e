/*
 * Converts dp to pixels through the IM CommonUtil's dip2px.
 */
package com.veltera.im.utils;

import android.content.Context;

public class UnitUtils {

    public static int dip2px(Context context, float dp) {
        return CommonUtil.dip2px(context, dp);
    }
}
