package com.norsalix.art.model

import com.ixvonix.lib.Analytics
import com.ixvonix.lib.Constellations
import com.ixvonix.lib.EventRepository
import com.ixvonix.lib.PrefsUtils

/**
 * The user's state in the constellation event, kept on the device (prefs): the stars held, the constellations
 * redeemed with stars (each unlocks its task) and those whose task is finished.
 */
class ConstellationInfo {

  companion object {
    /** Stars one redeem costs. */
    const val REDEEM_STARS = 400

    /** Stars one watched reward video gives. */
    const val VIDEO_REWARD_STARS = 200

    private const val KEY_STARS = "constellations_stars"
    private const val KEY_REDEEMED = "constellations_redeemed"
    private const val KEY_FINISHED = "constellations_finished"
    private const val KEY_SHOWN_FINISH_DIALOG = "constellations_shown_finish_dialog"

    /**
     * One shared instance; it holds no state of its own, every read goes to prefs.
     */
    @JvmField
    val constellationInfo = ConstellationInfo()
  }

  val starCount: Int
    get() = PrefsUtils.getInt(Analytics.appContext, 0, KEY_STARS)

  /**
   * Example: 400 held is enough for a count of 400.
   */
  fun hasEnoughStar(count: Int): Boolean = starCount >= count

  fun addStars(count: Int) {
    // Example: 150 held and addStars(200) leaves 350.
    PrefsUtils.putInt(Analytics.appContext, starCount + count, KEY_STARS)
  }

  /** Whether the event runs today (its dates in the event catalogue). */
  fun isInInterval(): Boolean = EventRepository.isEventRunning(Event.CONSTELLATIONS_2023)

  fun isRedeemed(constellation: Constellations): Boolean = constellation.name in PrefsUtils.getStringSet(KEY_REDEEMED)

  /**
   * True only when every Constellations value is redeemed; a value added to the enum makes it
   * false again.
   */
  fun isAllRedeemed(): Boolean = Constellations.values().all { isRedeemed(it) }

  /** Spends [REDEEM_STARS] (as many as are held when fewer) and keeps the constellation as redeemed. */
  fun redeem(constellation: Constellations) {
    // Example: 150 held leaves 0, 550 held leaves 150.
    PrefsUtils.putInt(Analytics.appContext, (starCount - REDEEM_STARS).coerceAtLeast(0), KEY_STARS)
    // Names are stored, so renaming a Constellations constant forgets its redeem.
    PrefsUtils.putStringSet(KEY_REDEEMED, PrefsUtils.getStringSet(KEY_REDEEMED) + constellation.name)
  }

  fun isFinished(constellation: Constellations): Boolean = constellation.name in PrefsUtils.getStringSet(KEY_FINISHED)

  /** Keeps the constellation's task as finished. */
  fun finish(constellation: Constellations) {
    PrefsUtils.putStringSet(KEY_FINISHED, PrefsUtils.getStringSet(KEY_FINISHED) + constellation.name)
  }

  /** Every constellation's task is finished (the gift opens). */
  fun isAllFinished(): Boolean = Constellations.values().all { isFinished(it) }

  var shownFinishDialog: Boolean
    get() = PrefsUtils.getBoolean(KEY_SHOWN_FINISH_DIALOG, false)
    set(value) = PrefsUtils.putBoolean(Analytics.appContext, KEY_SHOWN_FINISH_DIALOG, value)
}
