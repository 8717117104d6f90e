/*
 * Stand-in for the Agora signalling engine (not served; it needs its maker's service). One engine
 * per application id; it reaches no one, and stop() ends it, after which getInstance makes a new
 * one.
 */
package io.agora;

import android.content.Context;

public class AgoraAPIOnlySignal {
    private static AgoraAPIOnlySignal instance;

    private final String appId;

    private AgoraAPIOnlySignal(String appId) {
        this.appId = appId;
    }

    public static synchronized AgoraAPIOnlySignal getInstance(Context context, String appId) {
        if (instance == null || !instance.appId.equals(appId)) {
            instance = new AgoraAPIOnlySignal(appId);
        }
        return instance;
    }

    public void stop() {
        synchronized (AgoraAPIOnlySignal.class) {
            if (instance == this) {
                instance = null;
            }
        }
    }

    @Override
    public String toString() {
        return "AgoraAPIOnlySignal[" + appId + "]";
    }
}
