/*
 * Stand-in for a string helper of the Aliyun short-video upload SDK (not served).
 */
package com.alibaba.sdk.android.vod.upload.common.utils;

public final class StringUtil {

    private StringUtil() {
    }

    public static boolean isEmpty(String text) {
        return text == null || text.length() == 0;
    }
}
