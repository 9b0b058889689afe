package com.ixvonix.lib;

import androidx.lifecycle.Observer;
import androidx.paging.PagedList;

import com.norsalix.art.activity.ThemeDetailActivity;
import com.norsalix.art.activity.ThemeDetailActivity$CollectRefreshCallback;
import com.norsalix.art.model.PaintingTaskBrief;

/**
 * The theme page's loading state (kind 2; the theme id rides along): loading shows the progress;
 * once loaded, an empty list shows the empty view, else the collected marks are read and the list shows.
 */
public final class IndexedPairObserver implements Observer<Boolean> {
    public final int kind;
    public final ThemeDetailActivity activity;
    public final String themeId;

    public IndexedPairObserver(int kind, ThemeDetailActivity activity, String themeId) {
        this.kind = kind;
        this.activity = activity;
        this.themeId = themeId;
    }

    @Override
    public void onChanged(Boolean loading) {
        // Only TRUE means loading; null and FALSE both take the loaded path.
        if (Boolean.TRUE.equals(loading)) {
            activity.showLoading();
            return;
        }
        // The list is read from the model at this moment; it does not travel with the event.
        PagedList<PaintingTaskBrief> list = activity.model.getTaskList().getValue();
        // Collected marks are read only when showLoaded returns true, and the callback gets this
        // same list.
        if (ThemeDetailDataObserver.showLoaded(activity, list)) {
            CollectedTaskLoader.load(activity, new ThemeDetailActivity$CollectRefreshCallback(activity, list));
        }
    }
}
