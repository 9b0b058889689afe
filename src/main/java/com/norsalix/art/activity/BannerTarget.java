/*
 * Glide target that places a loaded bitmap into ThemeDetailActivity's banner view.
 */
package com.norsalix.art.activity;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

/** Puts the loaded theme banner into the theme page's header. */
public final class BannerTarget extends CustomTarget<Bitmap> {
    public final ThemeDetailActivity activity;

    public BannerTarget(ThemeDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
        // If ivBanner is not bound when the load finishes, the bitmap is dropped and nothing is
        // shown.
        if (activity.ivBanner != null) {
            activity.ivBanner.setImageBitmap(resource);
        }
    }

    @Override
    public void onLoadCleared(Drawable placeholder) {
    }
}
