/*
 * Closes the playback dialog when deleting a task succeeds. On failure it shows a short toast and
 * logs an ErrorMessage_onCreate event whose type is "Delete task failed".
 */
package com.norsalix.art.activity.fragment

import android.widget.Toast
import androidx.fragment.app.FragmentActivity
import com.coloring.pages.color.games.by.number.R
import com.ixvonix.lib.Analytics
import com.ixvonix.lib.BundleUtils
import com.ixvonix.lib.EventRepository
import com.ixvonix.lib.ToastUtils

class DeleteTaskCallback(
  private val activity: FragmentActivity,
  private val fragment: PlaybackFragment
) : EventRepository.TaskOperationListener {
  override fun onResult(success: Boolean) {
    if (success) {
      // dismissAllowingStateLoss closes the dialog without throwing even if the fragment's state
      // has already been saved.
      fragment.dismissAllowingStateLoss()
    } else {
      ToastUtils.makeText(activity, R.string.toast_message_delete_task_fail, Toast.LENGTH_SHORT).show()
      val map = BundleUtils.bundleOf("type", "Delete task failed")
      Analytics.logEvent(map, "ErrorMessage_onCreate")
    }
  }
}
