package com.ixvonix.lib

import android.app.Activity
import com.norsalix.art.activity.PaintingTaskActivity

/** Opens the painting page of a catalogue task by its id (nothing opens for an id the catalogue lacks). */
object PaintingTaskNavigator {
    @JvmStatic
    fun openPaintingTaskPage(activity: Activity, taskId: String, source: String) {
        // An unknown id returns here silently, so the caller gets no error and no page opens.
        val brief = EventRepository.getTaskBrief(taskId) ?: return
        activity.startActivity(PaintingTaskActivity.newIntent(activity, brief, source))
    }
}
