/*
 * Moves the activity's clDoubleRewardAmount view up or down while a ValueAnimator runs, by linear
 * interpolation from startY to endY.
 */
package com.ixvonix.lib

import android.animation.ValueAnimator
import com.norsalix.art.activity.CoinBonusActivity

class CoinBonusAnimationListener(
    private val activity: CoinBonusActivity,
    private val startY: Float,
    private val endY: Float
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        // animatedValue must be a Float: startY 0, endY 100 and value 0.25 give translationY 25.
        activity.clDoubleRewardAmount.translationY = startY + (endY - startY) * (animation.animatedValue as Float)
    }
}
