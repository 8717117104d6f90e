/*
 * Holds the app's custom permission names as string constants in a nested permission class, for
 * code that refers to them.
 */
package com.veltera.im;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE = "com.veltera.im.yahu.permission.C2D_MESSAGE";
        public static final String MESSAGE = "com.veltera.im.yahu.push.meizu.permission.MESSAGE";
        public static final String MIPUSH_RECEIVE = "com.veltera.im.yahu.permission.MIPUSH_RECEIVE";
    }
}
