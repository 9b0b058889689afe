package com.ixvonix.lib;

import android.view.View;

import com.norsalix.art.model.NewsInfo;

/** A post tapped to heart it (kind 26): its id joins the adapter's heart list and the row is redrawn. */
public final class HeartNewsClickListener implements View.OnClickListener {
    public final int kind;
    public final NewsInfo info;
    public final NewsListAdapter adapter;

    public HeartNewsClickListener(int kind, NewsInfo info, NewsListAdapter adapter) {
        this.kind = kind;
        this.info = info;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        // A second tap does nothing. An id is added only once, and only then is the row redrawn.
        if (!adapter.heartIds.contains(info.getId())) {
            adapter.heartIds.add(info.getId());
            adapter.notifyItemChanged(adapter.newsItems.indexOf(info));
        }
    }
}
