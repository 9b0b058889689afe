package com.ixvonix.lib

import android.view.View
import android.widget.Toast
import androidx.fragment.app.FragmentActivity
import com.coloring.pages.color.games.by.number.R
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.rewarded.RewardedAd
import com.norsalix.art.activity.fragment.ConstellationsFragment
import com.norsalix.art.activity.fragment.PrincessEventFragment
import com.norsalix.art.model.PaintingTaskBrief

/**
 * The rewarded ad before a locked special card (an event task) opens: the loaded ad is shown, and when it
 * closes the page's loading view hides and the task opens. A failed load hides the loading view and shows the
 * reward-failed toast; the task stays closed.
 */
class SpecialCardAdCallback private constructor(
  private val activity: FragmentActivity,
  private val brief: PaintingTaskBrief,
  private val loadingView: () -> View?,
  private val openTask: (PaintingTaskBrief) -> Unit
) : AdLoadManager.Callback() {

  constructor(fragment: ConstellationsFragment, activity: FragmentActivity, brief: PaintingTaskBrief) :
    this(activity, brief, { fragment.loadingView }, fragment::openPaintingTask)

  constructor(fragment: PrincessEventFragment, activity: FragmentActivity, brief: PaintingTaskBrief) :
    this(activity, brief, { fragment.loadingView }, fragment::openPaintingTask)

  override fun onAdLoaded(ad: Any?) {
    val rewardedAd = ad as RewardedAd
    rewardedAd.setFullScreenContentCallback(object : FullScreenContentCallback() {
      override fun onAdDismissedFullScreenContent() {
        loadingView()?.visibility = View.GONE
        openTask(brief)
      }
    })
    rewardedAd.show(activity) { }
  }

  override fun onRewardFailed(message: String?) {
    loadingView()?.visibility = View.GONE
    ToastUtils.makeText(activity, R.string.toast_message_reward_fail, Toast.LENGTH_SHORT).show()
  }
}
