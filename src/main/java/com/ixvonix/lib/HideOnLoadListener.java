/*
 * Glide listener that hides a given view once an image loads and leaves it visible when loading
 * fails. Both callbacks return false, so Glide still delivers the result or error to the target.
 */
package com.ixvonix.lib;

import android.view.View;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import org.jetbrains.annotations.Nullable;

public final class HideOnLoadListener implements RequestListener {
    public final View view;

    public HideOnLoadListener(View view) {
        this.view = view;
    }

    @Override
    public final boolean onLoadFailed(@Nullable GlideException e, @Nullable Object model, @Nullable Target target, boolean isFirstResource) {
        return false;
    }

    @Override
    public final boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
        // 8 is View.GONE, so the view also stops taking layout space.
        this.view.setVisibility(8);
        return false;
    }
}
