package com.ixvonix.lib

import android.app.Activity
import com.norsalix.art.activity.PaintingTaskActivity
import com.norsalix.art.model.PaintingTaskBrief

/** Opens a task's page: jigsaw tasks and the fly-in opening go to the painting page, as every task does in this build. */
object TaskNavigator {
    @JvmStatic
    fun openJigsaw(activity: Activity, taskId: String, source: String) {
        // Jigsaw tasks open the painting page with the caller's source.
        PaintingTaskNavigator.openPaintingTaskPage(activity, taskId, source)
    }

    /** The animated opening of a list's task (this build has no fly-in animation: the page opens at once). */
    @JvmStatic
    fun openWithAnimation(activity: Activity, task: PaintingTaskBrief) {
        // The source is always "theme_detail", whichever list the task came from.
        activity.startActivity(PaintingTaskActivity.newIntent(activity, task, "theme_detail"))
    }
}
