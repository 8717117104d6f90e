/*
 * Stand-in for com.hjq.bar.style.TitleBarLightStyle of the TitleBar library, which no registry
 * serves: the look of every TitleBar, a white bar with dark texts and a dark back arrow. Sizes are
 * in dp and sp; each bar converts them for its own screen.
 */
package com.hjq.bar.style;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Path;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.PathShape;

public class TitleBarLightStyle {

    public TitleBarLightStyle(Context context) {
    }

    public Drawable getBackground() {
        return new ColorDrawable(Color.WHITE);
    }

    public int getTitleColor() {
        return 0xFF222222;
    }

    public int getSideColor() {
        return 0xFF666666;
    }

    public float getTitleSize() {
        return 18;
    }

    public float getSideSize() {
        return 15;
    }

    public float getHeight() {
        return 48;
    }

    public float getSidePadding() {
        return 12;
    }

    /** A solid left-pointing triangle, 10 by 16 units; the bar sets its bounds. */
    public Drawable getBackIcon() {
        Path arrow = new Path();
        arrow.moveTo(10, 0);
        arrow.lineTo(0, 8);
        arrow.lineTo(10, 16);
        arrow.close();
        ShapeDrawable icon = new ShapeDrawable(new PathShape(arrow, 10, 16));
        icon.getPaint().setColor(getTitleColor());
        return icon;
    }
}
