/*
 * Loads the picture at url into the view with Glide, with the request tied to the given context.
 */
package com.baselibrary.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * Loads pictures into views with Glide.
 */
public class GlideLoader {

    public static void LoderImage(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).into(imageView);
    }
}
