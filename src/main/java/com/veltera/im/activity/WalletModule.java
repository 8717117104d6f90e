package com.veltera.im.activity;

import android.content.Context;

/**
 * Placeholder so that its callers compile; issue [K] gives it its job: opening the hybrid wallet page.
 */
public class WalletModule {

    public static void startWebModule(Context context, String path, String extra) {
    }
}
