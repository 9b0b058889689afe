/*
 * Holds the two views of one cover row, the cover image and its loading view. Both are handed in
 * by whoever builds the row rather than looked up here.
 */
package com.norsalix.art.view;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

/** Task covers in a list. */
public final class TaskCoverAdapter {
    /**
     * Private, so the class only groups the holder.
     */
    private TaskCoverAdapter() {
    }

    public static final class CoverHolder extends RecyclerView.ViewHolder {
        public final ImageView imgCover;
        public final ItemLoadingView loadingView;

        public CoverHolder(View itemView, ImageView imgCover, ItemLoadingView loadingView) {
            super(itemView);
            this.imgCover = imgCover;
            this.loadingView = loadingView;
        }
    }
}
