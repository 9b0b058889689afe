package com.ixvonix.lib;

import android.view.View;

import com.norsalix.art.model.NewsInfo;

/** A post tapped to share it (kinds 0 and 1 do the same): the screen shares it. */
public final class ShareNewsClickListener implements View.OnClickListener {
    public final NewsInfo info;
    public final NewsListAdapter adapter;
    public final int kind;

    public ShareNewsClickListener(NewsInfo info, NewsListAdapter adapter, int kind) {
        this.info = info;
        this.adapter = adapter;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        // The adapter's listener does the sharing. Kinds 0 and 1 call it alike.
        adapter.listener.onShare(info);
    }
}
