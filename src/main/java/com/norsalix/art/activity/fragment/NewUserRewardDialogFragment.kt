/*
 * Shows a reward dialog with no title, a transparent theme, and no way to cancel it. It grants one
 * hint through HintRewardViewModel and logs an analytics event each time its view is created. Its
 * button and its close icon both just dismiss it.
 */
package com.norsalix.art.activity.fragment

import android.app.Application
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import com.coloring.pages.color.games.by.number.R
import com.ixvonix.lib.Analytics
import com.ixvonix.lib.HintRewardViewModel
import com.ixvonix.lib.HintRewardViewModelFactory
import com.ixvonix.lib.click

class NewUserRewardDialogFragment : BaseDialogFragment2() {
  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // Not cancelable, so back presses and taps outside do nothing; the two views below are the
    // only way to close it.
    isCancelable = false
    setStyle(STYLE_NO_TITLE, R.style.TransparentTheme)
    setupDialog()
  }

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
    return inflater.inflate(R.layout.fragment_new_user_first_painting_reward, container, false)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // Unlike the hint, this event is logged again whenever the view is recreated.
    Analytics.logEvent("TaskFinishedActivity_Reward_onCreate")
    // The view-model factory takes the Application, so the activity's context is not held.
    val context = view.context.applicationContext as Application
    // One hint is added when the view is first created; recreating the view adds no other.
    if (savedInstanceState == null) {
      ViewModelProvider(this, HintRewardViewModelFactory(context)).get(HintRewardViewModel::class.java).addHint(1)
    }
    view.findViewById<View>(R.id.tv_button)?.click({
      // dismissAllowingStateLoss avoids an exception if the tap arrives after the state was saved.
      dismissAllowingStateLoss()
    })
    view.findViewById<View>(R.id.iv_close)?.click {
      dismissAllowingStateLoss()
    }
  }
}
