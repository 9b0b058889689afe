package com.ixvonix.lib

import android.os.Handler
import android.os.Looper
import com.norsalix.art.activity.fragment.ConstellationsFragment
import com.norsalix.art.model.ConstellationInfo
import com.norsalix.art.view.ConstellationView
import kotlin.random.Random

/**
 * Picks which of the remaining constellations a redeem gives: the pick is made and redeemed at once (so it is
 * kept even if the page closes), then the selection runs over the remaining constellations' views, one after the
 * other, and stops on the picked one, which the page then reveals.
 */
class ConstellationSelector(
  private val fragment: ConstellationsFragment,
  private val remaining: List<Constellations>,
  private val random: Random = Random.Default
) {

  companion object {
    const val STEP_MS = 120L
    const val ROUNDS = 2
  }

  private val handler = Handler(Looper.getMainLooper())

  fun start() {
    val picked = remaining[random.nextInt(remaining.size)]
    ConstellationInfo.constellationInfo.redeem(picked)
    val steps = remaining.size * ROUNDS + remaining.indexOf(picked)
    for (step in 0..steps) {
      handler.postDelayed({ highlight(remaining[step % remaining.size]) }, step * STEP_MS)
    }
    handler.postDelayed({
      if (fragment.view == null) return@postDelayed
      fragment.getConstellationView(picked.ordinal)?.updateState(ConstellationView.STATE_REDEEMED)
      fragment.playRewardAnimation(picked)
      fragment.updateStarsHint()
    }, (steps + 1) * STEP_MS)
  }

  private fun highlight(constellation: Constellations) {
    if (fragment.view == null) return
    remaining.forEach { fragment.getConstellationView(it.ordinal)?.updateState(ConstellationView.STATE_LOCKED) }
    fragment.getConstellationView(constellation.ordinal)?.updateState(ConstellationView.STATE_SELECTING)
  }
}
