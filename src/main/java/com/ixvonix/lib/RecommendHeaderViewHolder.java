package com.ixvonix.lib;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** The title row above the recommended tasks. */
public final class RecommendHeaderViewHolder extends RecyclerView.ViewHolder {
    /**
     * Has no binding of its own; it only takes the first position.
     */
    public RecommendHeaderViewHolder(View itemView) {
        super(itemView);
    }
}
