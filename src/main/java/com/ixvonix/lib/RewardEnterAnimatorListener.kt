package com.ixvonix.lib

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import com.norsalix.art.view.ConstellationsRewardTaskAnimationView

/** The reveal's first step: the constellation shows as it grows in; when it has grown the curtain lifts. */
class RewardEnterAnimatorListener(private val view: ConstellationsRewardTaskAnimationView) : AnimatorListenerAdapter() {

  /**
   * Shown from the first frame so the icon grows in rather than appearing once grown.
   */
  override fun onAnimationStart(animation: Animator) {
    view.ivConstellationIcon.visibility = View.VISIBLE
  }

  /**
   * The curtain goes only once the grow-in ends.
   */
  override fun onAnimationEnd(animation: Animator) {
    view.ivCurtain.visibility = View.GONE
  }
}
