/*
 * When a save action completes, this shows the fragment's loading state and starts its loader, but
 * only while an activity is attached. It then dismisses the prompt dialog if one exists. Start and
 * cancel do nothing.
 */
package com.norsalix.art.activity.fragment

import com.ixvonix.lib.ActionCallback
import com.ixvonix.lib.LoaderCallback

class PaintingSaveCallback(
        private val fragment: PlaybackFragment
) : ActionCallback {
  override fun onStart() {
  }

  override fun onCancel() {
  }

  override fun onComplete() {
    val activity = fragment.activity
    if (activity != null) {
      fragment.showLoading(true)
      fragment.loader.load(activity, LoaderCallback(activity, fragment))
    }
    fragment.promptDialog?.dismissAllowingStateLoss()
  }
}
