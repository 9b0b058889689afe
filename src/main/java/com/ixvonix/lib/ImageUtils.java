package com.ixvonix.lib;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomViewTarget;
import com.bumptech.glide.request.transition.Transition;

/**
 * Image helpers of the app.
 */
public final class ImageUtils {
    /** The bitmap configs an image transformation may produce. */
    public static final Bitmap.Config[] validConfigs = {Bitmap.Config.ARGB_8888, Bitmap.Config.RGBA_F16};

    /** Loads the image at url as the view's background (the old background stays until it arrives). */
    public static void loadBackground(View view, String url) {
        // A custom target is needed because Glide's into() takes an ImageView; this one sets the
        // drawable as the background of any view.
        Glide.with(view).load(url).into(new CustomViewTarget<View, Drawable>(view) {
            @Override
            public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                view.setBackground(resource);
            }

            // A failed load leaves the current background in place.
            @Override
            public void onLoadFailed(Drawable errorDrawable) {
            }

            // Clearing also leaves the background as it is.
            @Override
            protected void onResourceCleared(Drawable placeholder) {
            }
        });
    }
}
