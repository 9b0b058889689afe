package com.ixvonix.lib;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.norsalix.art.activity.fragment.TaskStateHolder;
import com.norsalix.art.model.PaintingTaskBrief;

/**
 * Click handler for one task cell. The task, holder, adapter and position are fixed when the
 * listener is built, so a later move of the item does not change the position reported here.
 */
public final class PaintingTaskClickListener implements View.OnClickListener {

    public final PaintingTaskBrief task;
    public final RecyclerView.ViewHolder viewHolder;
    public final PaintingTaskAdapter adapter;
    public final int position;

    public PaintingTaskClickListener(int i, RecyclerView.ViewHolder viewHolder, PaintingTaskBrief taskBrief, PaintingTaskAdapter adapter) {
        this.task = taskBrief;
        this.viewHolder = viewHolder;
        this.adapter = adapter;
        this.position = i;
    }

    @Override
    public final void onClick(View view) {
        PaintingTaskBrief task = this.task;
        RecyclerView.ViewHolder viewHolder = this.viewHolder;
        PaintingTaskAdapter adapter = this.adapter;
        int position = this.position;
        KotlinIntrinsics.checkNotNullParameter(task, "$item");
        KotlinIntrinsics.checkNotNullParameter(viewHolder, "$viewHolder");
        KotlinIntrinsics.checkNotNullParameter(adapter, "this$0");
        // Cells whose task id is "invalid_id" do nothing on click: no callback and no analytics.
        if (!KotlinIntrinsics.areEqual(task.getId(), "invalid_id")) {
            // The click source is set only for detail cells, and only while either daily flag is
            // on. It is set before the callback so the callback can read it.
            if (AppConfig.isDailyFeatureEnabled() || AppConfig.isDailyPromotionEnabled()) {
                if (viewHolder instanceof DailyTaskAdapter.DetailViewHolder) {
                    TaskStateHolder.clickSource = "daily update";
                }
            }
            // Jigsaw tasks and normal tasks go to separate callbacks. With no action listener set,
            // the click is dropped, but the analytics below are still logged.
            if (task.isJigsaw()) {
                PaintingTaskAdapter.TaskClickCallback actionListener = adapter.getActionListener();
                if (actionListener != null) {
                    actionListener.onJigsawClick(position, task);
                }
            } else {
                PaintingTaskAdapter.TaskClickCallback actionListener2 = adapter.getActionListener();
                if (actionListener2 != null) {
                    actionListener2.onTaskClick(position, task);
                }
            }
            if (viewHolder instanceof DailyTaskAdapter.PreviewViewHolder) {
                Analytics.AnalyticsTracker tracker = Analytics.tracker;
                Bundle bundle = BundleUtil.bundleOf("form", "Item");
                Unit unit = Unit.INSTANCE;
                Analytics.AnalyticsTracker.logEvent(bundle, "Daily_ModulePic_onClick");
            }
            if (viewHolder instanceof DailyTaskAdapter.DetailViewHolder) {
                Analytics.AnalyticsTracker.logSimpleEvent(Analytics.tracker, "Daily_Image_onClick");
            }
        }
    }
}
