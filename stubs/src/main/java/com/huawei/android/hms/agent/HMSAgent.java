/*
 * Stand-in for the Huawei push agent (not served; it needs its maker's services on the device).
 * There are none here, so there is nothing to connect to.
 */
package com.huawei.android.hms.agent;

import android.app.Application;

public final class HMSAgent {

    private HMSAgent() {
    }

    public static void init(Application application) {
    }
}
