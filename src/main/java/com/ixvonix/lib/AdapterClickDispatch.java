package com.ixvonix.lib;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.norsalix.art.activity.fragment.DiscoverFragment;
import com.norsalix.art.model.ItemExhibitionInfo;

/** A tap on an exhibition picture (kind 9): the Discover page opens its task. */
public final class AdapterClickDispatch implements OnItemClickListener {
    public final int kind;
    public final ExhibitionAdapter adapter;
    public final DiscoverFragment fragment;

    public AdapterClickDispatch(int kind, BaseTaskAdapter adapter, DiscoverFragment fragment) {
        this.kind = kind;
        this.adapter = (ExhibitionAdapter) adapter;
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(BaseQuickAdapter<?, ?> quickAdapter, View view, int position) {
        ItemExhibitionInfo item = adapter.getItem(position);
        Analytics.logEvent("Discover_Exhibition_Image_onClick");
        fragment.onBriefClicked(item.getTaskInfo(), "exhibition", fragment.binding.loading, LaunchSource.DEFAULT);
    }
}
