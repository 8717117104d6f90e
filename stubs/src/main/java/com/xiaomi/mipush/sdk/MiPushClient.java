/*
 * Stand-in for the Xiaomi push client (not served; it needs its maker's push service). There is
 * no push service here, so registering only says so in the push log.
 */
package com.xiaomi.mipush.sdk;

import android.content.Context;

public final class MiPushClient {

    private MiPushClient() {
    }

    public static void registerPush(Context context, String appId, String appKey) {
        Logger.log("registerPush " + appId + ": no push service on this device, nothing registered");
    }
}
