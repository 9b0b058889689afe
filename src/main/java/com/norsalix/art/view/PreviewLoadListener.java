/*
 * A Glide request listener bound to one search-result task holder that hides the holder's loading
 * view once the preview request ends, whether it succeeds or fails.
 */
package com.norsalix.art.view;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

/** Hides the task tile's loading view once its preview loaded or failed. */
public final class PreviewLoadListener implements RequestListener<Drawable> {
    public final PaintingTaskSearchAdapter.TaskBriefHolder holder;

    public PreviewLoadListener(PaintingTaskSearchAdapter.TaskBriefHolder holder) {
        this.holder = holder;
    }

    /**
     * Returning false leaves failure handling to Glide, so an error drawable set on the request
     * still appears.
     */
    @Override
    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
        if (holder.getLoadingView() != null) holder.getLoadingView().setVisibility(View.GONE);
        return false;
    }

    /**
     * Returning false lets Glide put the drawable into the target as usual.
     */
    @Override
    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        if (holder.getLoadingView() != null) holder.getLoadingView().setVisibility(View.GONE);
        return false;
    }
}
