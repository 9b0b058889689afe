/*
 * Starts the painting screen for a task id, putting the bare id in a new brief rather than looking
 * the task up, and passing on the source, module and theme details.
 */
package com.ixvonix.lib

import android.app.Activity
import com.norsalix.art.activity.PaintingTaskActivity
import com.norsalix.art.model.PaintingTaskBrief

/** Opens the painting screen of the new painting flow. */
object PaintingNavigator {
  fun startPainting(activity: Activity, taskId: String, source: String, themeKey: String, themeName: String,
                    themeBrief: String, themePreview: String, moduleKey: String) {
    // The order differs: moduleKey comes last in startPainting but before the theme fields in
    // newIntent.
    activity.startActivity(PaintingTaskActivity.newIntent(activity, PaintingTaskBrief(taskId), source, moduleKey,
      themeKey, themeName, themeBrief, themePreview))
  }
}
