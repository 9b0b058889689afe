/*
 * Runs when the user confirms a delete: it asks the fragment's model to delete the current task,
 * and DeleteTaskCallback handles the result.
 */
package com.norsalix.art.activity.fragment

import androidx.fragment.app.FragmentActivity
import com.ixvonix.lib.Analytics
import com.ixvonix.lib.BundleUtils
import com.ixvonix.lib.EventRepository

class DeleteTaskListener(
  private val activity: FragmentActivity,
  private val fragment: PlaybackFragment
) : ConfirmDialogFragment.OnConfirmListener {
  override fun onConfirm() {
    val task = fragment.task
    task?.let {
      // The task counts as unlocked only when its brief exists and ugcOwn is true, so a missing
      // brief makes the delete call receive true.
      val unLocked = EventRepository.getTaskBrief(it.id)?.ugcOwn ?: false
      fragment.model.deleteTask(it.id, !unLocked, DeleteTaskCallback(activity, fragment))
    }
    // Logged even when there is no task to delete.
    val key = "MyWorks" + fragment.trackingName() + "_onClick"
    val map = BundleUtils.bundleOf("button", "delete")
    Analytics.logEvent(map, key)
  }

  override fun onCancel() {
  }
}
