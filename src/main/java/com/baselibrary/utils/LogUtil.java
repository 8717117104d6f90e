package com.baselibrary.utils;

/**
 * The IM library's log, under the name the hybrid pages use.
 */
public class LogUtil extends com.veltera.baseim.utils.LogUtil {
}
