/*
 * Loads pictures with Glide, cutting each to fill its ImageView and then rounding its corners.
 * Avatar, notice-picture and plain-picture loads all take the same path through LoderImage, while
 * LoderDrawable loads a resource id unchanged. The private transformation turns the radius from dp
 * to pixels once, when it is built. It then draws the cut bitmap through a shader into a rounded
 * rectangle.
 */
package com.veltera.im.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;

/**
 * The hybrid pages' loader, and pictures cut to fill their view with rounded corners; the last
 * argument is the corner radius in dp (a radius of half the view or more gives a circle).
 */
public class GlideLoader extends com.baselibrary.utils.GlideLoader {

    public static void LoderAvatar(Context context, String url, ImageView imageView, int radius) {
        LoderImage(context, url, imageView, radius);
    }

    public static void LoderImage(Context context, String url, ImageView imageView, int radius) {
        // Order matters here: CenterCrop runs first, so the corners are rounded on the bitmap
        // already cut to the view's size, not on the uncut source.
        Glide.with(context).load(url).transform(new CenterCrop(context), new RoundedCorners(context, radius)).into(imageView);
    }

    public static void LoderNoticeImage(Context context, String url, ImageView imageView, int radius) {
        LoderImage(context, url, imageView, radius);
    }

    public static void LoderDrawable(Context context, int resId, ImageView imageView) {
        Glide.with(context).load(resId).into(imageView);
    }

    private static class RoundedCorners extends BitmapTransformation {

        private final float radius;

        RoundedCorners(Context context, int radiusDp) {
            super(context);
            // Worked example: 8 dp on a screen of density 3 gives a radius of 24 px, the same for
            // every picture loaded with this transformation.
            radius = radiusDp * context.getResources().getDisplayMetrics().density;
        }

        @Override
        protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
            // A bitmap of the right size from Glide's pool is reused when one is free; otherwise a
            // new one is made. ARGB_8888 keeps the alpha that the transparent corners need.
            Bitmap result = pool.get(toTransform.getWidth(), toTransform.getHeight(), Bitmap.Config.ARGB_8888);
            if (result == null) {
                result = Bitmap.createBitmap(toTransform.getWidth(), toTransform.getHeight(), Bitmap.Config.ARGB_8888);
            }
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setShader(new BitmapShader(toTransform, BitmapShader.TileMode.CLAMP, BitmapShader.TileMode.CLAMP));
            new Canvas(result).drawRoundRect(new RectF(0, 0, toTransform.getWidth(), toTransform.getHeight()), radius, radius, paint);
            return result;
        }

        @Override
        public String getId() {
            // Glide keys its cache by this id, so the same picture with different radii is cached
            // separately.
            return "RoundedCorners" + radius;
        }
    }
}
