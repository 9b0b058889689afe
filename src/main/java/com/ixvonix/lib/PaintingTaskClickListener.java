/*
 * Handles a click on one task row. A placeholder task whose id is "invalid_id" is ignored. Any
 * other task goes to the adapter's action listener, as a jigsaw click or a plain task click.
 * Analytics events are then logged, chosen by which daily view holder type the row uses. All four
 * values are captured when the listener is created, so a click reports the task and position from
 * that moment, not the row's current state.
 */
package com.ixvonix.lib;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.norsalix.art.activity.fragment.TaskStateHolder;
import com.norsalix.art.model.PaintingTaskBrief;
import com.ixvonix.lib.PaintingTaskListAdapter.OnTaskActionListener;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public final class PaintingTaskClickListener implements View.OnClickListener {

    public final PaintingTaskBrief task;
    public final RecyclerView.ViewHolder viewHolder;
    public final PaintingTaskListAdapter adapter;
    public final int position;

    /**
     * The int argument is the adapter position that is later passed to the listener callbacks.
     */
    public PaintingTaskClickListener(int i, RecyclerView.ViewHolder viewHolder, PaintingTaskBrief taskBrief, PaintingTaskListAdapter adapter) {
        this.task = taskBrief;
        this.viewHolder = viewHolder;
        this.adapter = adapter;
        this.position = i;
    }

    @Override
    public final void onClick(View view) {
        PaintingTaskBrief task = this.task;
        RecyclerView.ViewHolder viewHolder = this.viewHolder;
        PaintingTaskListAdapter adapter = this.adapter;
        int position = this.position;
        // Each check throws at once on a null captured value, so nothing below runs without a
        // task, holder or adapter.
        Intrinsics.checkNotNullParameter(task, "$item");
        Intrinsics.checkNotNullParameter(viewHolder, "$viewHolder");
        Intrinsics.checkNotNullParameter(adapter, "this$0");
        // A task whose id equals "invalid_id" gets no listener call and no analytics.
        if (!Intrinsics.areEqual(task.getId(), "invalid_id")) {
            // The click source is set only for detail-view rows and only while either daily flag
            // is on. It goes into a shared static field before the listener is called, so any code
            // the listener runs sees the new value.
            if (AppConfig.isDailyFeatureEnabled() || AppConfig.isDailyPromotionEnabled()) {
                if (viewHolder instanceof DailyTaskAdapter.DetailViewHolder) {
                    TaskStateHolder.clickSource = "daily update";
                }
            }
            if (task.isJigsaw()) {
                // With no action listener the click is dropped, but the analytics below still
                // fire.
                OnTaskActionListener actionListener = adapter.getActionListener();
                if (actionListener != null) {
                    actionListener.onJigsawClick(position, task);
                }
            } else {
                OnTaskActionListener actionListener2 = adapter.getActionListener();
                if (actionListener2 != null) {
                    actionListener2.onTaskClick(position, task);
                }
            }
            // Preview rows log their event with a "form" = "Item" bundle, while detail rows log a
            // different event with no parameters.
            if (viewHolder instanceof DailyTaskAdapter.PreviewViewHolder) {
                Bundle bundle = BundleUtils.bundleOf("form", "Item");
                Unit unit = Unit.INSTANCE;
                Analytics.logEvent(bundle, "Daily_ModulePic_onClick");
            }
            if (viewHolder instanceof DailyTaskAdapter.DetailViewHolder) {
                Analytics.logEvent("Daily_Image_onClick");
            }
        }
    }
}
