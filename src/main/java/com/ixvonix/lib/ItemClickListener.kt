package com.ixvonix.lib

import android.view.View
import com.norsalix.art.model.PaintingTaskBrief

/** A tap on a task's picture opens its task through the adapter's action listener. */
class ItemClickListener(
    val task: PaintingTaskBrief,
    val adapter: PaintingTaskListAdapter,
    val position: Int,
    val kind: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        // Does nothing while no action listener is set; kind is not read.
        adapter.actionListener?.onTaskClick(position, task)
    }
}
