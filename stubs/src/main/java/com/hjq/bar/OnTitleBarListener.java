/*
 * Stand-in for com.hjq.bar.OnTitleBarListener of the TitleBar library, which no registry serves:
 * the taps on a TitleBar's left, title and right views.
 */
package com.hjq.bar;

import android.view.View;

public interface OnTitleBarListener {

    void onLeftClick(View v);

    void onTitleClick(View v);

    void onRightClick(View v);
}
