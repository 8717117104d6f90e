/*
 * Stand-in for the log settings of the Xiaomi push client (not served): MiPushClient writes its
 * messages to the LoggerInterface the app sets here, or to Android's log before one is set.
 */
package com.xiaomi.mipush.sdk;

import android.content.Context;
import android.util.Log;

import com.xiaomi.channel.commonutils.logger.LoggerInterface;

public final class Logger {
    private static LoggerInterface logger;

    private Logger() {
    }

    public static synchronized void setLogger(Context context, LoggerInterface newLogger) {
        logger = newLogger;
    }

    static synchronized void log(String content) {
        if (logger != null) {
            logger.log(content);
        } else {
            Log.i("MiPushClient", content);
        }
    }
}
