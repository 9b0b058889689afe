/*
 * Holds one row's view holder and hides that row's spinner from both Glide callbacks. Each
 * callback returns false, which Glide reads as not handled, so the target still shows the drawable
 * or the error result.
 */
package com.norsalix.art.activity.fragment;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.coloring.pages.color.games.by.number.R;

/** Hides an event row's spinner (R.id.loading) once its banner load ends, loaded or failed; Glide still sets the result. */
public final class BannerLoadListener implements RequestListener<Drawable> {
    private final RecyclerView.ViewHolder holder;

    public BannerLoadListener(RecyclerView.ViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
        // The spinner is looked up on every call instead of being cached, so this works on the
        // view the holder has when the load ends.
        holder.itemView.findViewById(R.id.loading).setVisibility(View.GONE);
        return false;
    }

    @Override
    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        holder.itemView.findViewById(R.id.loading).setVisibility(View.GONE);
        return false;
    }
}
