package com.ixvonix.lib

import android.view.View
import com.norsalix.art.model.PaintingTaskBrief

/** The play button of the preview card opens today's task. */
class RewardClickListener(
    val task: PaintingTaskBrief,
    val adapter: PaintingTaskListAdapter,
    val position: Int
) : View.OnClickListener {
    /**
     * position is the one bound when the listener was made. Nothing happens without an action
     * listener.
     */
    override fun onClick(v: View) {
        adapter.actionListener?.onTaskClick(position, task)
    }
}
