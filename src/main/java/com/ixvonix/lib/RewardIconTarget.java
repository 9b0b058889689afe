/*
 * A Glide target that places a loaded bitmap into the given image view and then sets the view's
 * enabled state from the flag fixed at construction.
 */
package com.ixvonix.lib;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

/** Puts a loaded reward icon into its view, enabled as the rewards are. */
public final class RewardIconTarget extends CustomTarget<Bitmap> {
    public final ImageView imageView;
    public final boolean enabled;

    public RewardIconTarget(ImageView imageView, boolean enabled) {
        this.imageView = imageView;
        this.enabled = enabled;
    }

    @Override
    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
        imageView.setImageBitmap(resource);
        // The enabled state is applied only once the image arrives. Until then, or if the load
        // fails, the view keeps its earlier state.
        imageView.setEnabled(enabled);
    }

    @Override
    public void onLoadCleared(Drawable placeholder) {
    }
}
