package com.ixvonix.lib;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** The finish screen's header row: the one inflated header view. */
public final class HeaderViewHolder extends RecyclerView.ViewHolder {
    public final View headerView;

    /**
     * The listener is accepted but not kept; the holder only keeps the view.
     */
    public HeaderViewHolder(View headerView, FinishScreenAdapter.FinishScreenListener listener) {
        super(headerView);
        this.headerView = headerView;
    }
}
