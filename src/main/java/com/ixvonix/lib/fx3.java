/*
 * Forwards a tap on a search result tile to the holder's TaskActionListener as the picked task.
 * The listener is read from the holder at tap time, so one set after binding still gets the tap. A
 * tile with no listener ignores the tap.
 */
package com.ixvonix.lib;

import android.view.View;

import com.norsalix.art.model.PaintingTaskBrief;
import com.norsalix.art.view.PaintingTaskSearchAdapter;

/** A task tile's click: tells the search screen which task was picked. */
public final class fx3 implements View.OnClickListener {
    public final PaintingTaskSearchAdapter.TaskBriefHolder holder;
    public final PaintingTaskSearchAdapter adapter;
    public final PaintingTaskBrief item;

    public fx3(PaintingTaskSearchAdapter.TaskBriefHolder holder, PaintingTaskSearchAdapter adapter, PaintingTaskBrief item) {
        this.holder = holder;
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        PaintingTaskSearchAdapter.TaskActionListener listener = holder.getListener();
        if (listener != null) {
            listener.onTaskClicked(item);
        }
    }
}
