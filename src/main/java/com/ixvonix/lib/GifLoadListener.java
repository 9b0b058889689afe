/*
 * Glide calls one of its two methods for each GIF request, and both hide the same view, so the
 * loading indicator goes away on either outcome.
 */
package com.ixvonix.lib;

import android.view.View;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

/** Hides a GIF preview's loading view once the GIF loaded or failed (DispatchRunnable2 15). */
public final class GifLoadListener implements RequestListener<GifDrawable> {
    private final View loadingView;

    public GifLoadListener(View loadingView) {
        this.loadingView = loadingView;
    }

    @Override
    public boolean onLoadFailed(GlideException e, Object model, Target<GifDrawable> target, boolean isFirstResource) {
        loadingView.setVisibility(View.GONE);
        // Returning false lets Glide go on with its own failure handling, such as setting an error
        // drawable on the target.
        return false;
    }

    @Override
    public boolean onResourceReady(GifDrawable resource, Object model, Target<GifDrawable> target, DataSource dataSource, boolean isFirstResource) {
        loadingView.setVisibility(View.GONE);
        // Returning false lets Glide put the GIF on the target as usual; true would leave that to
        // this listener.
        return false;
    }
}
