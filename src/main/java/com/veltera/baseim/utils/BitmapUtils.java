package com.veltera.baseim.utils;

import android.graphics.Bitmap;

public class BitmapUtils {

    /**
     * The largest power of two that, dividing both sides of the bitmap, keeps them at least as
     * large as the requested width and height.
     */
    public static int calculateInSampleSize(Bitmap bitmap, int reqWidth, int reqHeight) {
        int inSampleSize = 1;
        if (bitmap.getWidth() > reqWidth && bitmap.getHeight() > reqHeight) {
            int halfWidth = bitmap.getWidth() / 2;
            int halfHeight = bitmap.getHeight() / 2;
            while (halfWidth / inSampleSize >= reqWidth && halfHeight / inSampleSize >= reqHeight) {
                inSampleSize *= 2;
            }
        }
        return inSampleSize;
    }
}
