package com.ixvonix.lib

import android.app.Activity
import com.norsalix.art.activity.PaintingTaskActivity

/** Starts the painting page of a catalogue task with the page it came from (nothing opens for an id the catalogue lacks). */
object PaintingLauncher {
    @JvmStatic
    fun launch(activity: Activity, taskId: String, source: String, moduleKey: String, themeKey: String,
               themeName: String, themeBrief: String, themePreview: String) {
        // Unknown ids return silently, with no error and nothing logged.
        val brief = EventRepository.getTaskBrief(taskId) ?: return
        // newIntent takes moduleKey right after source, unlike this method's order.
        activity.startActivity(PaintingTaskActivity.newIntent(activity, brief, source, moduleKey, themeKey, themeName, themeBrief, themePreview))
    }
}
