package com.ixvonix.lib

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import com.norsalix.art.view.ConstellationsRewardTaskAnimationView

/** The reveal's last step: the task's card takes the constellation's place. */
class RewardExitAnimatorListener(private val view: ConstellationsRewardTaskAnimationView) : AnimatorListenerAdapter() {

  /**
   * Swapped at the start of the exit animation, so the card plays it in the icon's place.
   */
  override fun onAnimationStart(animation: Animator) {
    view.ivCard.visibility = View.VISIBLE
    view.ivConstellationIcon.visibility = View.GONE
  }
}
