package com.ixvonix.lib;

import androidx.lifecycle.Observer;
import androidx.paging.PagedList;

import com.norsalix.art.activity.ThemeDetailActivity;
import com.norsalix.art.activity.ThemeDetailActivity$CollectScrollCallback;
import com.norsalix.art.model.ExecuteStatus;
import com.norsalix.art.model.PaintingTaskBrief;

/**
 * The theme page's data: kind 0 the task list (empty shows the empty view, else the collected marks
 * are read and the list shows), kind 1 the VIP state (the cells are bound again: VIP changes locks and ads).
 */
public final class ThemeDetailDataObserver implements Observer<Object> {
    public final ThemeDetailActivity activity;
    public final int kind;

    public ThemeDetailDataObserver(ThemeDetailActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onChanged(Object value) {
        if (kind == 0) {
            PagedList<PaintingTaskBrief> list = (PagedList<PaintingTaskBrief>) value;
            if (showLoaded(activity, list)) {
                CollectedTaskLoader.load(activity, new ThemeDetailActivity$CollectScrollCallback(activity, list));
            }
        } else if (activity.paintingTaskAdapter != null) {
            activity.paintingTaskAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Shows a loaded task list: empty shows the empty view (false), else the theme's rewards are won once
     * every task is painted and show when the theme is bound (else the theme binder shows them), so the
     * reward page opens once. True when the list holds tasks.
     */
    static boolean showLoaded(ThemeDetailActivity activity, PagedList<PaintingTaskBrief> list) {
        activity.dataLoaded = true;
        if (list == null || list.isEmpty()) {
            activity.showEmpty();
            return false;
        }
        boolean allDone = true;
        for (PaintingTaskBrief task : list) {
            allDone &= task.getExecuteStatus() == ExecuteStatus.Done;
        }
        activity.rewardsAchieved = allDone;
        if (!activity.rewardList.isEmpty()) {
            activity.showRewards(activity.rewardList, allDone);
        }
        return true;
    }
}
