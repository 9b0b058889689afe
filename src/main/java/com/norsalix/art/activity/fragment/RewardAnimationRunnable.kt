package com.norsalix.art.activity.fragment

import android.view.View

/** Brings the reward dialog's content in: it grows from half size while fading in. */
class RewardAnimationRunnable(private val contentView: View) : Runnable {
  /**
   * Made visible first, then set to its start values, so the animation starts from half size and
   * clear.
   */
  override fun run() {
    contentView.visibility = View.VISIBLE
    contentView.alpha = 0f
    contentView.scaleX = 0.5f
    contentView.scaleY = 0.5f
    // Takes 300 ms to reach full size and full opacity.
    contentView.animate().alpha(1f).scaleX(1f).scaleY(1f).setDuration(300).start()
  }
}
