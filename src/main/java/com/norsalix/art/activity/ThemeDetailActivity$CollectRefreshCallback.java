/*
 * Applies the answer of a CollectedTaskLoader lookup to one page snapshot of the theme's task
 * list. On success, the returned set of collected ids rewrites each task's collect flag before the
 * list goes to the adapter through submitOriginList. On error, the list goes in with its flags
 * unchanged. Both paths then post a DispatchRunnable to the task RecyclerView and switch the
 * activity to its content state. Neither path touches views once the activity is destroyed.
 */
package com.norsalix.art.activity;

import android.view.View;

import androidx.paging.PagedList;

import com.ixvonix.lib.CollectedTaskLoader;
import com.ixvonix.lib.DispatchRunnable;
import kotlin.jvm.internal.Intrinsics;
import com.ixvonix.lib.PaintingTaskListAdapter;
import com.norsalix.art.model.PaintingTaskBrief;

import java.util.Set;

import org.jetbrains.annotations.NotNull;

/**
 * Holds the activity and the list it was made for, so one instance serves exactly one lookup.
 */
public final class ThemeDetailActivity$CollectRefreshCallback implements CollectedTaskLoader.Callback {

    public final ThemeDetailActivity activity;
    public final PagedList<PaintingTaskBrief> list;

    public ThemeDetailActivity$CollectRefreshCallback(ThemeDetailActivity activity, PagedList<PaintingTaskBrief> pagedList) {
        this.activity = activity;
        this.list = pagedList;
    }

    @Override
    public final void onError(@NotNull Throwable th) {
        // The lookup can finish after the screen is gone, and its views are then left alone.
        if (this.activity.isDestroyed()) {
            return;
        }
        PaintingTaskListAdapter paintingTaskListAdapter = this.activity.paintingTaskAdapter;
        if (paintingTaskListAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("paintingTaskAdapter");
            throw null;
        }
        paintingTaskListAdapter.submitOriginList(this.list);
        ThemeDetailActivity themeDetailActivity = this.activity;
        View recyclerView = themeDetailActivity.rvTaskList;
        if (recyclerView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("rvTaskList");
            throw null;
        }
        recyclerView.post(new DispatchRunnable(themeDetailActivity, 3));
        this.activity.showContent();
    }

    @Override
    public final void onSuccess(Object obj) {
        Set set = (Set) obj;
        Intrinsics.checkNotNullParameter(set, "result");
        if (this.activity.isDestroyed()) {
            return;
        }
        // Each flag is set to 1 or 0, so a flag absent from the set is cleared: result {a} on
        // tasks a, b gives 1, 0.
        for (PaintingTaskBrief paintingTaskBrief : this.list) {
            if (set.contains(paintingTaskBrief.getId())) {
                paintingTaskBrief.setCollect(1);
            } else {
                paintingTaskBrief.setCollect(0);
            }
        }
        PaintingTaskListAdapter paintingTaskListAdapter = this.activity.paintingTaskAdapter;
        if (paintingTaskListAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("paintingTaskAdapter");
            throw null;
        }
        paintingTaskListAdapter.submitOriginList(this.list);
        ThemeDetailActivity themeDetailActivity = this.activity;
        View recyclerView = themeDetailActivity.rvTaskList;
        if (recyclerView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("rvTaskList");
            throw null;
        }
        recyclerView.post(new DispatchRunnable(themeDetailActivity, 3));
        this.activity.showContent();
    }
}
