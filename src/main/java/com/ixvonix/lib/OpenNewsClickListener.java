package com.ixvonix.lib;

import android.os.Bundle;
import android.view.View;

import com.norsalix.art.model.NewsInfo;

/** A post tapped to open its link (kinds 0 and 1 do the same); the placeholder post "invalid_id" does nothing. */
public final class OpenNewsClickListener implements View.OnClickListener {
    public final NewsInfo info;
    public final NewsListAdapter adapter;
    public final int kind;

    public OpenNewsClickListener(NewsInfo info, NewsListAdapter adapter, int kind) {
        this.info = info;
        this.adapter = adapter;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        // The placeholder post neither opens a link nor logs a click.
        if (!"invalid_id".equals(info.getId())) {
            // The adapter's listener is read at tap time, so a later replacement is the one used.
            adapter.listener.onOpenUrl(info.getUrl());
            Bundle bundle = new Bundle();
            bundle.putString("PostKey", info.getId());
            Analytics.logEvent(bundle, "Newspage_post_onClick");
        }
    }
}
