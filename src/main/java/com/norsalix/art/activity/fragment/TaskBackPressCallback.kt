package com.norsalix.art.activity.fragment

import com.ixvonix.lib.BackPressHandler

class TaskBackPressCallback(
  private val fragment: TaskDetailDialogFragment
) : BackPressHandler.Callback() {
  /**
   * Back presses are handed to handleBack on the detail fragment.
   */
  override fun onBackPressed() {
    fragment.handleBack()
  }
}
