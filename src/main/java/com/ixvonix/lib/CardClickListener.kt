package com.ixvonix.lib

import android.view.View
import com.norsalix.art.model.PaintingTaskBrief

/** A tap on the today card's picture opens its task. */
class CardClickListener(
    val kind: Int,
    val task: PaintingTaskBrief,
    val holder: DailyTaskAdapter.TodayViewHolder
) : View.OnClickListener {
    override fun onClick(v: View) {
        // The position is read at tap time; with no listener the tap is dropped.
        holder.listener?.onTaskClick(holder.bindingAdapterPosition, task)
    }
}
