package com.veltera.im.utils;

import android.databinding.BindingAdapter;
import android.widget.ImageView;

public class ImageUtil {

    /**
     * The bindings' avatar: the picture at url, round.
     */
    @BindingAdapter({"imageUrl"})
    public static void loadImage(ImageView imageView, String url) {
        GlideLoader.LoderAvatar(imageView.getContext(), url, imageView, 100);
    }
}
