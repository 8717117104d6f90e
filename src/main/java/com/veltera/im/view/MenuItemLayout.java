package com.veltera.im.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * One clickable row of the "me" menu; its icon and title are the children its layout gives it.
 */
public class MenuItemLayout extends LinearLayout {

    public MenuItemLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
