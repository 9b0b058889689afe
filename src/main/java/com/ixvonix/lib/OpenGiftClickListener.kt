package com.ixvonix.lib

import android.content.Context
import android.view.View
import com.norsalix.art.model.PaintingTaskBrief

/** Opens today's gift: remembers today's task id and takes the gift, timer, guide and blinds away. */
class OpenGiftClickListener(
    val kind: Int,
    val holder: DailyTaskAdapter.TodayViewHolder,
    val context: Context,
    val task: PaintingTaskBrief
) : View.OnClickListener {
    override fun onClick(v: View) {
        // Overwrites the earlier stored id, so only the latest opened day is kept.
        PrefsUtils.putString(context, "prefColorizeDailyTodayID", task.id)
        // GONE rather than INVISIBLE, so the hidden views give up their space.
        holder.openGiftTextView.visibility = View.GONE
        holder.timeTextTextView.visibility = View.GONE
        holder.guideView.visibility = View.GONE
        holder.blindsView.visibility = View.GONE
        Analytics.logEvent("Daily_OpenGift_onClick")
    }
}
