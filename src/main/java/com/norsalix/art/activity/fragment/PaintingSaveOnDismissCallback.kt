/*
 * When the save tip dialog is dismissed, this shows the loading state and starts the fragment's
 * loader, but only while the fragment still has an activity.
 */
package com.norsalix.art.activity.fragment

import com.ixvonix.lib.LoaderCallback

class PaintingSaveOnDismissCallback(
        private val fragment: PlaybackFragment
) : SaveTipDialogFragment.Listener {
  override fun onDismiss() {
    val activity = fragment.activity
    if (activity != null) {
      fragment.showLoading(true)
      fragment.loader.load(activity, LoaderCallback(activity, fragment))
    }
  }
}
