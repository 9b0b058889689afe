/*
 * Shows a reward dialog that cannot be canceled and randomly grants either one hint or one ad
 * card. The same random result picks the tip text, the Lottie asset, and the analytics type. It
 * also stores the claim date in preferences. The content view runs RewardAnimationRunnable 800 ms
 * after the view is created. The button notifies the optional callback and then closes the dialog.
 */
package com.norsalix.art.activity.fragment

import android.app.Application
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import com.airbnb.lottie.LottieAnimationView
import com.coloring.pages.color.games.by.number.R
import com.ixvonix.lib.AdCardRewardViewModel
import com.ixvonix.lib.AdCardRewardViewModelFactory
import com.ixvonix.lib.Analytics
import com.ixvonix.lib.HintRewardViewModel
import com.ixvonix.lib.HintRewardViewModelFactory
import com.ixvonix.lib.PrefsUtils
import com.ixvonix.lib.TimeUtils
import com.ixvonix.lib.click

class RewardDialogFragment : BaseDialogFragment2() {
  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    isCancelable = false
    setStyle(STYLE_NO_TITLE, R.style.TransparentTheme)
    setupDialog()
  }

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
    return inflater.inflate(R.layout.fragment_discover_exhibition_reward, container, false)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    val tipView: TextView = view.findViewById(R.id.tv_tip)
    // 7 in 10 chance of a hint reward, otherwise an ad card reward
    val hint = (1..10).random() <= 7
    if (hint) {
      // The reward is granted as soon as the view is created, before any tap. Recreating the view
      // rolls again but grants nothing more.
      val application = view.context.applicationContext as Application
      if (savedInstanceState == null) {
        ViewModelProvider(this, HintRewardViewModelFactory(application)).get(HintRewardViewModel::class.java).addHint(1)
      }
      // If the fragment has no context, the tip text is set to null.
      tipView.text = context?.getString(R.string.discover_exhibition_hint_reward_tip)
    } else {
      val application = view.context.applicationContext as Application
      if (savedInstanceState == null) {
        // Like the hint, the ad card is added only when there is no saved state.
        ViewModelProvider(this, AdCardRewardViewModelFactory(application)).get(AdCardRewardViewModel::class.java).addAdCard(1)
      }
      tipView.text = context?.getString(R.string.discover_exhibition_ad_card_reward_tip)
    }
    val bundle = Bundle().apply {
      // "hint" or "adcard", matching the branch that was taken.
      putString("type", if (hint) "hint" else "adcard")
    }
    Analytics.logEvent(bundle, "Exhibition_RewardDialog_onCreate")
    // Today's reward is claimed: the Discover header reads this day.
    PrefsUtils.putString("prefGetExhibitionRewardDate", TimeUtils.formatDate(0L, 3))

    val progressView: LottieAnimationView? = view.findViewById(R.id.iv_reward)
    // Both the view and the animation are optional; if the layout lacks the view, no animation is
    // set.
    progressView?.setAnimation(if (hint) "img_prize_gift_hint.json" else "img_prize_gift_remove_ad.json")

    val contentView: View? = view.findViewById(R.id.gp_content)
    // Posting on the view delays the animation by 800 ms and runs it on the view's thread.
    contentView?.postDelayed(RewardAnimationRunnable(contentView), 800)

    view.findViewById<View>(R.id.tv_button)?.click {
      callback?.onDismissClick()
      dismissAllowingStateLoss()
    }
  }

  /** Hears the dialog's button before the dialog closes. */
  interface Callback {
    fun onDismissClick()
  }

  /**
   * A plain field that Java callers can set directly. It is not saved, so a recreated dialog has
   * no callback until one is set again.
   */
  @JvmField
  var callback: Callback? = null
}
