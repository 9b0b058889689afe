/*
 * A back-press handler that is enabled from creation and passes every back press to the playback
 * fragment's handleBack.
 */
package com.norsalix.art.activity.fragment

import androidx.activity.OnBackPressedCallback

class TaskBackPressCallback(
  private val fragment: PlaybackFragment
) : OnBackPressedCallback(true) {
  override fun handleOnBackPressed() {
    fragment.handleBack()
  }
}
