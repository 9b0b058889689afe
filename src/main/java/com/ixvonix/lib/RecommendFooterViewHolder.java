package com.ixvonix.lib;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** The last row below the recommended tasks. */
public final class RecommendFooterViewHolder extends RecyclerView.ViewHolder {
    /**
     * Has no binding of its own; it only takes the last position.
     */
    public RecommendFooterViewHolder(View itemView) {
        super(itemView);
    }
}
