package com.norsalix.art.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import com.coloring.pages.color.games.by.number.R
import com.norsalix.art.model.ConstellationInfo

/**
 * The constellation event's star bar: the stars held, the redeem button (a redeem costs
 * [ConstellationInfo.REDEEM_STARS]; with fewer stars it asks for more through the reward video) and the
 * reward video button.
 */
class ConstellationsStarView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {

  interface OnClickListener {
    fun onRewardVideoClick()

    fun onRedeemStarClick()
  }

  var listener: OnClickListener? = null

  private val tvStarCount: TextView
  private val tvRedeem: TextView

  init {
    LayoutInflater.from(context).inflate(R.layout.view_constellations_star, this, true)
    tvStarCount = findViewById(R.id.tv_star_count)
    tvRedeem = findViewById(R.id.tv_redeem)
    tvRedeem.setOnClickListener {
      // Checks the bar's own enabled flag, so a disabled bar neither redeems nor opens the video.
      if (!isEnabled) return@setOnClickListener
      // With too few stars the redeem tap asks for a reward video instead.
      if (ConstellationInfo.constellationInfo.hasEnoughStar(ConstellationInfo.REDEEM_STARS)) {
        listener?.onRedeemStarClick()
      } else {
        listener?.onRewardVideoClick()
      }
    }
    findViewById<TextView>(R.id.tv_reward_video).setOnClickListener { listener?.onRewardVideoClick() }
    // Shows the count at creation; later changes show only when adjustStarCount runs again.
    adjustStarCount()
  }

  /** Shows the stars held now. */
  fun adjustStarCount() {
    tvStarCount.text = ConstellationInfo.constellationInfo.starCount.toString()
  }

  override fun setEnabled(enabled: Boolean) {
    super.setEnabled(enabled)
    tvRedeem.isEnabled = enabled
  }
}
