/*
 * Shows a dialog whose message names the video reward. Its close button dismisses it, and its
 * watch button runs watch(). When ads are switched off, watch() grants the stars at once.
 * Otherwise it loads a reward ad through adHelper, shows the ad once it has loaded, and calls
 * reward() when the ad closes. reward() is the one place where stars are added, the listener is
 * told and the dialog is dismissed.
 */
package com.norsalix.art.activity.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import com.coloring.pages.color.games.by.number.R
import com.ixvonix.lib.AdLoadManager
import com.ixvonix.lib.AdSwitch
import com.ixvonix.lib.RewardAdHelper
import com.ixvonix.lib.RewardAdHelpers
import com.ixvonix.lib.ToastUtils
import com.norsalix.art.model.ConstellationInfo

/**
 * "Get more stars": a watched reward video gives [ConstellationInfo.VIDEO_REWARD_STARS] stars, then the
 * listener hears onReward and the dialog closes. A video that fails shows the reward-failed toast and the
 * dialog stays.
 */
class VideoRewardDialog : BaseDialogFragment2() {

  interface OnRewardListener {
    fun onReward()
  }

  var onRewardListener: OnRewardListener? = null

  /**
   * One helper per dialog instance, used for both the load and the show and released in
   * onDestroyView.
   */
  private val adHelper: RewardAdHelper = RewardAdHelpers.create()

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setStyle(STYLE_NO_TITLE, R.style.TransparentTheme)
    setupDialog()
  }

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
    inflater.inflate(R.layout.dialog_video_reward, container, false)

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    view.findViewById<TextView>(R.id.tv_message).text =
      getString(R.string.constellations_video_reward_message, ConstellationInfo.VIDEO_REWARD_STARS)
    view.findViewById<View>(R.id.iv_close).setOnClickListener { dismissAllowingStateLoss() }
    view.findViewById<View>(R.id.tv_watch).setOnClickListener { watch() }
  }

  private fun watch() {
    if (!AdSwitch.enabled) {
      reward()
      return
    }
    // A detached fragment has no activity, so the tap then does nothing.
    val activity = activity ?: return
    adHelper.load(activity, object : AdLoadManager.Callback() {
      override fun onAdLoaded(ad: Any?) {
        adHelper.show(activity, object : AdLoadManager.Callback() {
          override fun onAdClosed() {
            reward()
          }

          // A failed show only shows the toast; the dialog stays open, so the user can tap watch
          // again.
          override fun onShowFailed(code: Int, message: String?) {
            ToastUtils.makeText(activity, R.string.toast_message_reward_fail, Toast.LENGTH_SHORT).show()
          }
        })
      }

      override fun onRewardFailed(message: String?) {
        ToastUtils.makeText(activity, R.string.toast_message_reward_fail, Toast.LENGTH_SHORT).show()
      }
    })
  }

  private fun reward() {
    // Stars are stored before the listener runs, so the listener sees the new total: 100 stars
    // held become 300 before onReward.
    ConstellationInfo.constellationInfo.addStars(ConstellationInfo.VIDEO_REWARD_STARS)
    onRewardListener?.onReward()
    dismissAllowingStateLoss()
  }

  override fun onDestroyView() {
    super.onDestroyView()
    adHelper.destroy()
  }
}
