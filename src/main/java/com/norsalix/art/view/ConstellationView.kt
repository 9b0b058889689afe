package com.norsalix.art.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import com.coloring.pages.color.games.by.number.R
import com.ixvonix.lib.Constellations
import com.norsalix.art.model.ConstellationInfo

/**
 * One constellation of the event page. Its slot (the constellation's ordinal) is the view's android:tag; it
 * starts as redeemed when the user redeemed that constellation before, else as locked.
 */
class ConstellationView(context: Context, attrs: AttributeSet?) : AppCompatImageView(context, attrs) {

  companion object {
    const val STATE_LOCKED = 0
    const val STATE_SELECTING = 1
    const val STATE_REDEEMED = 2
  }

  var state = STATE_LOCKED
    private set

  init {
    // The tag must be a String holding the ordinal; any other tag, a non-number or an out-of-range
    // ordinal leaves the view locked.
    val slot = (tag as? String)?.toIntOrNull()
    val constellation = slot?.let { Constellations.values().getOrNull(it) }
    updateState(if (constellation != null && ConstellationInfo.constellationInfo.isRedeemed(constellation)) STATE_REDEEMED else STATE_LOCKED)
  }

  /** [STATE_LOCKED], [STATE_SELECTING] (passed over while a redeem picks one) or [STATE_REDEEMED]. */
  fun updateState(state: Int) {
    // State and image change together; an unknown value draws the locked image but is kept as
    // given.
    this.state = state
    setImageResource(
      when (state) {
        STATE_SELECTING -> R.drawable.bg_constellation_selecting
        STATE_REDEEMED -> R.drawable.bg_constellation_redeemed
        else -> R.drawable.bg_constellation_locked
      }
    )
  }
}
