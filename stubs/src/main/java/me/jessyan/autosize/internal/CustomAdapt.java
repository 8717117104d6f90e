/*
 * Stand-in for me.jessyan.autosize.internal.CustomAdapt of AndroidAutoSize, which no registry
 * serves: an activity or fragment that gives its own design size.
 */
package me.jessyan.autosize.internal;

public interface CustomAdapt {

    /** True to fit getSizeInDp() to the screen width, false to the screen height. */
    boolean isBaseOnWidth();

    float getSizeInDp();
}
