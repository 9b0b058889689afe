package com.norsalix.art.activity

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.content.Intent
import android.view.View
import com.ixvonix.lib.PaintingTab

import com.norsalix.art.view.ItemClickCollectView

/** The task list screen (not in the first commit): the promotion screens open it on close. */
class PaintingTaskListActivity : BaseActivity() {
    /** The gallery banner is in place (IdleViewLoader adds it once). */
    var isBannerAdded = false

    /** The loading view shown over the list while an ad gate loads (the events tab shows it). */
    var loadingView: View? = null

    /** Hides the loading view once the ad gate ends. */
    fun dismissLoading() {
        // Does nothing while no loading view has been set.
        loadingView?.visibility = View.GONE
    }

    companion object {
        fun createIntent(context: Context): Intent = Intent(context, PaintingTaskListActivity::class.java)
    }

    /** A tab's page; tapping the selected tab again refreshes it. */
    interface Page {
        fun refresh()
    }

    var currentTab: PaintingTab? = null
    var currentPage: Page? = null

    fun switchTab(tab: PaintingTab) {
        // Only records the tab; no page is switched or refreshed here.
        currentTab = tab
    }

    object IntentFactory {
        /** Opens the task list on the tab named tab. */
        fun createIntent(context: Context, tab: String): Intent = PaintingTaskListActivity.createIntent(context).putExtra("tab", tab)
    }

    /** True once the rating dialog's submit button was tapped on this page. */
    @JvmField
    var ratingClicked = false

    // For the posted actions of DispatchRunnable (0 and 6).
    /** The collect animation played over a tapped task. */
    lateinit var collectAnimation: ItemClickCollectView

    /** The reward notice shown over the list, faded out once read. */
    lateinit var rewardNotifyView: View

    /** Hides the reward notice once its fade ends, ready to show again. */
    class RewardNotifyHideListener(private val activity: PaintingTaskListActivity) : AnimatorListenerAdapter() {
        override fun onAnimationEnd(animation: Animator) {
            // The notice is hidden first, then made fully opaque again, so the next show does not
            // start from the faded alpha.
            activity.rewardNotifyView.visibility = View.GONE
            activity.rewardNotifyView.alpha = 1f
        }
    }
}
