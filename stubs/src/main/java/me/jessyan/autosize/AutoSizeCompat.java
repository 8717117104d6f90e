/*
 * Stand-in for me.jessyan.autosize.AutoSizeCompat of AndroidAutoSize, which no registry serves:
 * scales a Resources' density so that the screen's width or height is the given number of dp.
 */
package me.jessyan.autosize;

import android.content.res.Resources;
import android.util.DisplayMetrics;

public final class AutoSizeCompat {

    private AutoSizeCompat() {
    }

    public static void autoConvertDensity(Resources resources, float sizeInDp, boolean isBaseOnWidth) {
        DisplayMetrics metrics = resources.getDisplayMetrics();
        float density = (isBaseOnWidth ? metrics.widthPixels : metrics.heightPixels) / sizeInDp;
        AutoSizeConfig config = AutoSizeConfig.getInstance();
        float fontScale = config.isExcludeFontScale() ? 1 : config.getInitScaledDensity() / config.getInitDensity();
        setDensity(metrics, density, density * fontScale);
    }

    /** Gives the Resources back the density the app started with. */
    static void restoreDensity(Resources resources) {
        AutoSizeConfig config = AutoSizeConfig.getInstance();
        setDensity(resources.getDisplayMetrics(), config.getInitDensity(), config.getInitScaledDensity());
    }

    private static void setDensity(DisplayMetrics metrics, float density, float scaledDensity) {
        metrics.density = density;
        metrics.densityDpi = (int) (density * DisplayMetrics.DENSITY_DEFAULT);
        metrics.scaledDensity = scaledDensity;
    }
}
