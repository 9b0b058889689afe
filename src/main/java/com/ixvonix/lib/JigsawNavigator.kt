package com.ixvonix.lib

import android.content.Context
import android.content.Intent
import com.norsalix.art.activity.JigsawActivity
import com.norsalix.art.model.PaintingTaskBrief

/** Opens the jigsaw screen for a task. */
object JigsawNavigator {
  /**
   * No new-task flag is added, so context should be an Activity; any other context needs
   * FLAG_ACTIVITY_NEW_TASK to start it.
   */
  fun openTask(context: Context, taskId: String, source: String) {
    context.startActivity(Intent(context, JigsawActivity::class.java)
      .putExtra("task_id", taskId).putExtra("source", source))
  }

  /** Opened from the application context, so it starts a new task stack. */
  fun openBrief(brief: PaintingTaskBrief) {
    val context = Analytics.appContext
    context.startActivity(Intent(context, JigsawActivity::class.java)
      .putExtra("task_id", brief.id).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
  }
}
