/*
 * Turns each connectivity broadcast into a network type and compares it with the last type seen,
 * telling the listener of a Wi-Fi to mobile switch, a mobile to Wi-Fi switch, or a lost
 * connection. startWatch records the current type before it registers, so the first broadcast is
 * compared against a real starting state. A change between other types only updates lastType.
 */
package com.alilibrary;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * 网络变化监听：WiFi 转移动网络、移动网络转 WiFi、断网时通知 {@link NetChangeListener}
 */
public class NetWatchdog {

    /**
     * Means no connected network; it is kept apart from the platform's network types.
     */
    private static final int NONE = -1;

    private final Context context;
    private NetChangeListener netChangeListener;
    private int lastType = NONE;
    private boolean watching;

    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            int type = currentType();
            // A repeated broadcast for the same type is ignored. With no listener the type is
            // still tracked, so a listener set later compares against the current state.
            if (type == lastType || netChangeListener == null) {
                lastType = type;
                return;
            }
            // A lost connection is reported whatever the previous type was.
            if (type == NONE) {
                netChangeListener.onNetDisconnected();
            } else if (lastType == ConnectivityManager.TYPE_WIFI && type == ConnectivityManager.TYPE_MOBILE) {
                netChangeListener.onWifiTo4G();
            } else if (lastType == ConnectivityManager.TYPE_MOBILE && type == ConnectivityManager.TYPE_WIFI) {
                netChangeListener.on4GToWifi();
            }
            lastType = type;
        }
    };

    public NetWatchdog(Context context) {
        // The application context is used, so the registered receiver does not hold on to an
        // activity.
        this.context = context.getApplicationContext();
    }

    public void setNetChangeListener(NetChangeListener netChangeListener) {
        this.netChangeListener = netChangeListener;
    }

    public void startWatch() {
        // The watching flag stops a second registration, and stops stopWatch from unregistering a
        // receiver that was never registered, which the platform rejects with an exception.
        if (watching) {
            return;
        }
        lastType = currentType();
        context.registerReceiver(receiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        watching = true;
    }

    public void stopWatch() {
        if (!watching) {
            return;
        }
        context.unregisterReceiver(receiver);
        watching = false;
    }

    private int currentType() {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        // A network that is present but not yet connected counts as NONE.
        if (info == null || !info.isConnected()) {
            return NONE;
        }
        return info.getType();
    }

    public interface NetChangeListener {
        void onWifiTo4G();

        void on4GToWifi();

        void onNetDisconnected();
    }
}
