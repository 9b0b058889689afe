/*
 * An image tile for one badge-event task that redraws whenever its task or its event is assigned.
 * Both setters call showState, so they may be set in either order, and the tile stays unchanged
 * until a task is present.
 */
package com.norsalix.art.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import com.bumptech.glide.Glide
import com.coloring.pages.color.games.by.number.R
import com.norsalix.art.model.BadgeEventInfo
import com.norsalix.art.model.ExecuteStatus
import com.norsalix.art.model.PaintingTaskBrief

/** One task tile of a badge event: the task's preview, drawn selected once the task is finished. */
class BadgeEventTaskView(context: Context, attrs: AttributeSet?) : AppCompatImageView(context, attrs) {

    var task: PaintingTaskBrief? = null
        set(value) {
            field = value
            showState()
        }

    var badgeEvent: BadgeEventInfo? = null
        set(value) {
            field = value
            showState()
        }

    init {
        setBackgroundResource(R.drawable.bg_princess_task)
    }

    private fun showState() {
        val brief = task ?: return
        // A task counts as finished if its own status is Done or if the event's saved set of
        // finished ids holds its id; a null anywhere in that chain means not finished.
        val finished = brief.executeStatus == ExecuteStatus.Done ||
            badgeEvent?.badgeEventSaveInfo?.finishedTaskIdSet?.contains(brief.id) == true
        isSelected = finished
        // The preview reloads on every state change, with the locked drawable showing until it
        // arrives.
        Glide.with(this).load(brief.preview).placeholder(R.drawable.bg_princess_task_locked).into(this)
    }
}
