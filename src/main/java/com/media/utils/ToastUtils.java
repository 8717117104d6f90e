package com.media.utils;

/**
 * The IM library's toasts, under the name the pages use.
 */
public class ToastUtils extends com.veltera.baseim.utils.ToastUtils {
}
