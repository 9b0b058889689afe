/*
 * Applies a CollectedTaskLoader answer to a task list snapshot as the refresh callback does, but
 * submits it with submitList and can then restore the scroll position. After submitting, if the
 * adapter reports shouldRestorePosition and the first task's id equals the activity's
 * lastOpenedTaskId, that id is cleared. A RunnableDispatcher is then posted to the main looper 20
 * ms later. The error path skips the flag update but runs the same submit and restore steps.
 */
package com.norsalix.art.activity;

import android.os.Handler;
import android.os.Looper;

import androidx.paging.PagedList;

import com.ixvonix.lib.CollectedTaskLoader;
import kotlin.collections.CollectionsKt;
import com.ixvonix.lib.RunnableDispatcher;
import kotlin.jvm.internal.Intrinsics;
import com.ixvonix.lib.PaintingTaskListAdapter;
import com.norsalix.art.model.PaintingTaskBrief;

import java.util.Set;

import org.jetbrains.annotations.NotNull;

/**
 * One instance per lookup, keeping the activity and the list to submit.
 */
public final class ThemeDetailActivity$CollectScrollCallback implements CollectedTaskLoader.Callback {

    public final ThemeDetailActivity activity;
    public final PagedList<PaintingTaskBrief> list;

    public ThemeDetailActivity$CollectScrollCallback(ThemeDetailActivity activity, PagedList<PaintingTaskBrief> pagedList) {
        this.activity = activity;
        this.list = pagedList;
    }

    @Override
    public final void onError(@NotNull Throwable th) {
        if (this.activity.isDestroyed()) {
            return;
        }
        PaintingTaskListAdapter paintingTaskListAdapter = this.activity.paintingTaskAdapter;
        if (paintingTaskListAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("paintingTaskAdapter");
            throw null;
        }
        paintingTaskListAdapter.submitList(this.list);
        PaintingTaskListAdapter paintingTaskListAdapter2 = this.activity.paintingTaskAdapter;
        if (paintingTaskListAdapter2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("paintingTaskAdapter");
            throw null;
        }
        // The adapter is asked about restoring only after the new list has been handed to it, so
        // the decision sees the state that submitList left.
        if (paintingTaskListAdapter2.shouldRestorePosition()) {
            PaintingTaskBrief firstTask = CollectionsKt.firstOrNull(this.list);
            // An empty list compares as a null id, so the check also passes when lastOpenedTaskId
            // is itself null.
            if (Intrinsics.areEqual(firstTask != null ? firstTask.getId() : null, this.activity.lastOpenedTaskId)) {
                // Clearing the id makes the restore fire once per opened task, not on every later
                // page.
                this.activity.lastOpenedTaskId = null;
                new Handler(Looper.getMainLooper()).postDelayed(new RunnableDispatcher(this.activity, 10), 20L);
            }
        }
        this.activity.showContent();
    }

    @Override
    public final void onSuccess(Object obj) {
        Set set = (Set) obj;
        Intrinsics.checkNotNullParameter(set, "result");
        if (this.activity.isDestroyed()) {
            return;
        }
        // Every task's flag is rewritten as 1 or 0, exactly as in the refresh callback, so stale
        // flags from earlier lookups do not survive.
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
        paintingTaskListAdapter.submitList(this.list);
        PaintingTaskListAdapter paintingTaskListAdapter2 = this.activity.paintingTaskAdapter;
        if (paintingTaskListAdapter2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("paintingTaskAdapter");
            throw null;
        }
        if (paintingTaskListAdapter2.shouldRestorePosition()) {
            PaintingTaskBrief firstTask = CollectionsKt.firstOrNull(this.list);
            if (Intrinsics.areEqual(firstTask != null ? firstTask.getId() : null, this.activity.lastOpenedTaskId)) {
                this.activity.lastOpenedTaskId = null;
                new Handler(Looper.getMainLooper()).postDelayed(new RunnableDispatcher(this.activity, 10), 20L);
            }
        }
        this.activity.showContent();
    }
}
