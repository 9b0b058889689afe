package com.ixvonix.lib;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.coloring.pages.color.games.by.number.R;

/** The finish screen's banner-ad row: the ad and its placeholder. */
public final class AdViewHolder extends RecyclerView.ViewHolder {
    public final View adView;
    public final View placeholderView;

    public AdViewHolder(View itemView) {
        super(itemView);
        this.adView = itemView.findViewById(R.id.fl_banner_ad);
        this.placeholderView = itemView.findViewById(R.id.iv_banner_placeholder);
    }
}
