/*
 * Asks the system ConnectivityManager whether the active network is connected.
 */
package com.veltera.baseim.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetUtil {

    /**
     * Whether the device has a connected network.
     */
    public static boolean getNetWork(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        // With no active network the info is null, which reports false.
        return info != null && info.isConnected();
    }
}
