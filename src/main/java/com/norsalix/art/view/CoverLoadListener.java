/*
 * A Glide request listener bound to one cover holder that hides the holder's loading view when the
 * image request ends, whether it succeeds or fails.
 */
package com.norsalix.art.view;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

/** Hides the cover's loading view once its picture loaded or failed. */
public final class CoverLoadListener implements RequestListener<Drawable> {
    public final TaskCoverAdapter.CoverHolder holder;

    public CoverLoadListener(TaskCoverAdapter.CoverHolder holder) {
        this.holder = holder;
    }

    /**
     * Returning false lets Glide carry on with its normal failure handling, such as showing an
     * error drawable on the target.
     */
    @Override
    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
        if (holder.loadingView != null) holder.loadingView.setVisibility(View.GONE);
        return false;
    }

    /**
     * Returning false means Glide still puts the drawable into the target itself.
     */
    @Override
    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        if (holder.loadingView != null) holder.loadingView.setVisibility(View.GONE);
        return false;
    }
}
