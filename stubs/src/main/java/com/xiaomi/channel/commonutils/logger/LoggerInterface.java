/*
 * Stand-in for the log sink of the Xiaomi push client (not served): the app hands one to Logger.
 */
package com.xiaomi.channel.commonutils.logger;

public interface LoggerInterface {

    void setTag(String tag);

    void log(String content, Throwable t);

    void log(String content);
}
