package com.ixvonix.lib;

import android.view.View;

import com.norsalix.art.model.NewsInfo;

/** A news row's action button (kind 4): hearts the post; the heart stays until syncLocalLists stores it. */
public final class ActionClickListener implements View.OnClickListener {
    public final int kind;
    public final NewsViewHolder holder;
    public final NewsInfo info;
    public final NewsListAdapter adapter;

    public ActionClickListener(int kind, NewsViewHolder holder, NewsInfo info, NewsListAdapter adapter) {
        this.kind = kind;
        this.holder = holder;
        this.info = info;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        if (!adapter.heartIds.contains(info.getId())) {
            adapter.heartIds.add(info.getId());
        }
        holder.actionView.setSelected(true);
    }
}
