/*
 * Reopens a painting task after a restart succeeds, or shows a toast and logs an error event if it
 * fails. Jigsaw tasks go through JigsawNavigator. Other tasks either start the new painting flow
 * or launch PaintingTaskActivity, using the theme and module values taken from the playback
 * fragment's arguments. Only the PaintingTaskActivity branch dismisses the playback dialog.
 */
package com.norsalix.art.activity.fragment

import android.widget.Toast
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.coloring.pages.color.games.by.number.R
import com.ixvonix.lib.Analytics
import com.ixvonix.lib.AppConfig
import com.ixvonix.lib.BundleUtils
import com.ixvonix.lib.EventRepository
import com.ixvonix.lib.JigsawNavigator
import com.ixvonix.lib.PaintingNavigator
import com.ixvonix.lib.ToastUtils
import com.norsalix.art.activity.PaintingTaskActivity
import com.norsalix.art.model.PaintingTask
import com.norsalix.art.model.PaintingTaskBrief

class RestartTaskCallback(
        private val task: PaintingTask,
        private val activity: FragmentActivity,
        private val manager: FragmentManager,
        private val fragment: PlaybackFragment
) : EventRepository.TaskOperationListener {
  override fun onResult(success: Boolean) {
    if (success) {
      // If no brief exists, the jigsaw task opens by id with source my_works_continue; otherwise
      // it opens from the brief. Both cases return before the dismiss.
      if (task.isJigsaw) { // Jigsaw
        val jigsawBrief = EventRepository.getTaskBrief(task.id)
        if (jigsawBrief == null) {
          JigsawNavigator.openTask(activity, task.id, "my_works_continue")
          return
        }
        JigsawNavigator.openBrief(jigsawBrief)
        return
      }
      // A missing arguments bundle or a missing key becomes an empty string, so navigation always
      // gets non-null theme and module values.
      val themeKey = fragment.arguments?.getString("extra_theme_key") ?: ""
      val themeName = fragment.arguments?.getString("extra_theme_name") ?: ""
      val themeBrief = fragment.arguments?.getString("extra_theme_brief") ?: ""
      val themePreview = fragment.arguments?.getString("extra_theme_preivew") ?: ""
      val moduleKey = fragment.arguments?.getString("extra_module_key") ?: ""
      // The brief is used only by the PaintingTaskActivity branch.
      val taskBrief = EventRepository.getTaskBrief(task.id)
      if (AppConfig.useNewPaintingFlow()) {
        PaintingNavigator.startPainting(activity, task.id, "my_works_restart", themeKey, themeName, themeBrief, themePreview, moduleKey)
        return
      } else {
        // Without a stored brief, a PaintingTaskBrief built from the task id alone is passed.
        val intent = PaintingTaskActivity.newIntent(activity, taskBrief ?: PaintingTaskBrief(task.id), "my_works_restart", moduleKey = moduleKey,
            themeKey = themeKey, themeName = themeName, themeBrief = themeBrief, themePreview = themePreview)
        val dailyDate = fragment.dailyDate
        // daily_date is added only when dailyDate is not empty.
        if (dailyDate.isNotEmpty()) {
          intent.putExtra("daily_date", dailyDate)
        }
        activity.startActivity(intent)
      }
      // Reached only from the PaintingTaskActivity branch, because the new-flow branch returns
      // first.
      fragment.dismissAllowingStateLoss()
    } else {
      ToastUtils.makeText(activity, R.string.toast_message_restart_task_fail, Toast.LENGTH_SHORT).show()
      val map = BundleUtils.bundleOf("type", "Restart task failed")
      Analytics.logEvent(map, "ErrorMessage_onCreate")
    }
  }
}
