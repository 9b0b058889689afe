/*
 * Loads a tile's animated preview with ImageDecoder, shows it, starts it, hides the loading view
 * and records the tile's position in the shared exposedPositions set. The path is read from assets
 * when it has ai5's asset prefix and from a file otherwise. If decoding fails, the method returns
 * early and leaves the spinner and the set untouched.
 */
package com.ixvonix.lib;

import android.graphics.ImageDecoder;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.norsalix.art.view.PaintingTaskSearchAdapter;

import java.io.File;
import java.io.IOException;
import java.util.Set;

/**
 * Posted to a task tile to play its GIF preview (kind 17) from an asset URI or a file.
 */
public final class lh3 implements Runnable {
    public final int kind;
    public final PaintingTaskSearchAdapter.TaskBriefHolder holder;
    public final String gif;
    public final Set<Integer> exposedPositions;

    public lh3(int kind, PaintingTaskSearchAdapter.TaskBriefHolder holder, String gif, Set<Integer> exposedPositions) {
        this.kind = kind;
        this.holder = holder;
        this.gif = gif;
        this.exposedPositions = exposedPositions;
    }

    @Override
    public void run() {
        ImageDecoder.Source source = gif.startsWith(ai5.ASSET_PREFIX)
                ? ImageDecoder.createSource(holder.getPreviewImage().getContext().getAssets(), gif.substring(ai5.ASSET_PREFIX.length()))
                : ImageDecoder.createSource(new File(gif));
        Drawable drawable;
        try {
            drawable = ImageDecoder.decodeDrawable(source);
        } catch (IOException e) {
            return;
        }
        holder.getPreviewImage().setImageDrawable(drawable);
        // An animated image comes back as an Animatable drawable that does not play until started;
        // a still image is simply shown.
        if (drawable instanceof Animatable) {
            ((Animatable) drawable).start();
        }
        if (holder.getLoadingView() != null) {
            holder.getLoadingView().setVisibility(View.GONE);
        }
        // The binding position is read when this runs, not when it was posted, so it reflects the
        // holder's current binding.
        exposedPositions.add(holder.getBindingAdapterPosition());
    }
}
