package com.ixvonix.lib

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.os.Bundle
import android.os.CountDownTimer
import android.view.View
import android.widget.Toast
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import com.android.billingclient.api.BillingClient
import com.coloring.pages.color.games.by.number.R
import com.norsalix.art.activity.fragment.PrincessEventFragment
import com.norsalix.art.database.entity.UnlockTaskInfo
import com.norsalix.art.model.PaintingTaskBrief
import com.norsalix.art.model.PrincessEventInfo
import com.norsalix.art.view.PrincessEventTaskView

// The princess event's listeners (PrincessEventFragment). Task views: index 0 is the hidden (seventh) task,
// 1 to 6 the visible ones.

/** The one product that unlocks every event picture. */
const val PRINCESS_EVENT_PRODUCT = "19.99_unlock_all_event_pics"

/** Hearts a watched get-more video gives (ours: the code names no amount). */
const val PRINCESS_HEARTS_PER_VIDEO = 100

/**
 * Views the fragment lacks are dropped, so the list can be shorter than seven.
 */
private fun PrincessEventFragment.taskViews(): List<PrincessEventTaskView> = (0 until 7).mapNotNull { getPrincessTaskView(it) }

/** Shows each task locked unless the stored progress has it unlocked. */
private fun PrincessEventFragment.refreshLocks() {
    val unlocked = PrincessEventInfo.princessEventInfo.unlockedTaskIdList
    // A view with no task checks a null id, which the list never holds, so it shows locked.
    taskViews().forEach { it.setLock(!unlocked.contains(it.taskBrief?.id)) }
}

/** The event's tasks go to the task views in order: the first six to views 1-6, the seventh to the hidden view. */
class TaskListObserver(val kind: Int, private val fragment: PrincessEventFragment, private val activity: FragmentActivity) :
    Observer<List<PaintingTaskBrief>> {
    override fun onChanged(value: List<PaintingTaskBrief>) {
        // Tasks past the seventh are ignored, and with fewer tasks the remaining views keep what
        // they had. Index 0 goes to view 1, 5 to view 6, and 6 to the hidden view 0.
        value.take(7).forEachIndexed { i, brief ->
            val view = fragment.getPrincessTaskView(if (i < 6) i + 1 else 0) ?: return@forEachIndexed
            view.taskBrief = brief
            view.setOnClickListener(fragment.eventClickListener)
        }
        // Locks are refreshed after binding because they depend on each view's task id.
        fragment.refreshLocks()
    }
}

/** Keeps the tasks the user has unlocked elsewhere (by ad), which open without the ad gate. */
class TaskUnlockObserver(private val fragment: PrincessEventFragment) : (List<UnlockTaskInfo>?) -> Unit {
    override fun invoke(list: List<UnlockTaskInfo>?) {
        // A null list counts as no task unlocked.
        fragment.unlockedTasks = list ?: emptyList()
    }
}

/** The hearts or unlocked tasks changed: the buttons and task locks follow. */
class UserProgressObserver(private val fragment: PrincessEventFragment) : (PrincessEventInfo?) -> Unit {
    override fun invoke(info: PrincessEventInfo?) {
        // Once the fragment's view is destroyed, changes are ignored.
        if (fragment.view == null) return
        fragment.updateButtons()
        fragment.refreshLocks()
    }
}

/** A successful purchase of the unlock product unlocks every task of the event. */
class BillingObserver(private val fragment: PrincessEventFragment) : (BillingPurchaseResult?) -> Unit {
    override fun invoke(result: BillingPurchaseResult?) {
        if (result == null || result.billingResult.responseCode != BillingClient.BillingResponseCode.OK) return
        if (result.purchases.isNullOrEmpty()) return
        // Unlocks the tasks bound to all views, the hidden one too, then refreshes so progress
        // observers update.
        PrincessEventInfo.unlock(fragment.taskViews().mapNotNull { it.taskBrief?.id })
        fragment.taskViewModel?.refresh()
    }
}

/** The purchase button shows the unlock product's price once billing reports it. */
class FlowObserver(private val fragment: PrincessEventFragment) : (Map<String, SkuDetail>?) -> Unit {
    override fun invoke(prices: Map<String, SkuDetail>?) {
        // Until billing lists the product, the price text stays as it was.
        val price = prices?.get(PRINCESS_EVENT_PRODUCT)?.price ?: return
        fragment.priceText?.text = price
    }
}

/** Get more: a rewarded video; when it closes the user has [PRINCESS_HEARTS_PER_VIDEO] more hearts. */
class GetMoreClickListener(val kind: Int, private val fragment: PrincessEventFragment, private val activity: FragmentActivity) :
    View.OnClickListener {
    override fun onClick(v: View) {
        // The loading view stays up until the video closes or fails; both paths hide it.
        fragment.loadingView?.visibility = View.VISIBLE
        fragment.adLoader.load(activity, object : AdLoadManager.Callback() {
            override fun onAdLoaded(ad: Any?) {
                fragment.adLoader.show(activity, object : AdLoadManager.Callback() {
                    override fun onAdClosed() {
                        fragment.hideLoading()
                        // Hearts are granted when the video closes.
                        PrincessEventInfo.addHearts(PRINCESS_HEARTS_PER_VIDEO)
                        fragment.taskViewModel?.refresh()
                    }

                    override fun onShowFailed(code: Int, message: String?) = failed()
                })
            }

            // A load failure and a show failure end the same way.
            override fun onRewardFailed(message: String?) = failed()
        })
        // Logged on every tap, whatever the video's outcome.
        Analytics.logEvent(Bundle().apply { putString("button", "get_more") }, "PrincessEvent_Button_onClick")
    }

    private fun failed() {
        fragment.hideLoading()
        Toast.makeText(activity, R.string.princess_event_video_failed, Toast.LENGTH_SHORT).show()
    }
}

/**
 * Start (active at [PrincessEventInfo.START_COST] hearts or more with a task still locked): the highlight runs
 * over the locked tasks that show (not the hidden one) for a moment, then the one it stops on is unlocked for the hearts.
 */
class StartClickListener(val kind: Int, private val fragment: PrincessEventFragment, private val activity: FragmentActivity) :
    View.OnClickListener {
    override fun onClick(v: View) {
        val info = PrincessEventInfo.princessEventInfo
        // Does nothing during a draw, without enough hearts, or with every task unlocked.
        if (fragment.isTimerRunning || info.isAllUnlocked || info.heartCount < PrincessEventInfo.START_COST) return
        val locked = fragment.taskViews().filter {
            // The visibility test keeps the hidden seventh task out of the draw.
            it.visibility == View.VISIBLE && it.taskBrief != null && !info.unlockedTaskIdList.contains(it.taskBrief?.id)
        }
        if (locked.isEmpty()) return
        fragment.isTimerRunning = true
        // The winner is picked here at random; the highlight run only shows it.
        fragment.countDownTimer = EventCountDownTimer(fragment, locked, locked.random()).also { it.start() }
        Analytics.logEvent(Bundle().apply { putString("button", "start") }, "PrincessEvent_Button_onClick")
    }
}

/** Purchase: the billing flow for the unlock product (its end arrives in the fragment's purchase result). */
class PurchaseClickListener(val kind: Int, private val fragment: PrincessEventFragment, private val activity: FragmentActivity) :
    View.OnClickListener {
    override fun onClick(v: View) {
        fragment.billingViewModel?.purchase(activity, PRINCESS_EVENT_PRODUCT, "inapp")
        Analytics.logEvent(Bundle().apply { putString("button", "purchase") }, "PrincessEvent_Button_onClick")
    }
}

/** The draw: every 200 ms the highlight moves to the next locked task; at the end [target] is unlocked. */
class EventCountDownTimer(
    private val fragment: PrincessEventFragment,
    private val candidates: List<PrincessEventTaskView>,
    private val target: PrincessEventTaskView
) : CountDownTimer(2000L, 200L) {
    private var step = 0

    /**
     * Cycles over the candidates about 2000 / 200 = 10 times: with three, the ticks highlight 0,
     * 1, 2, 0, 1 and so on.
     */
    override fun onTick(millisUntilFinished: Long) {
        fragment.highlightTask(candidates[step++ % candidates.size].taskBrief?.id)
    }

    override fun onFinish() {
        // This is cleared first, so a target without a task still frees the start button.
        fragment.isTimerRunning = false
        val id = target.taskBrief?.id ?: return
        fragment.highlightTask(id)
        // The lock lifts only when the hearts were actually spent.
        if (PrincessEventInfo.unlockWithHearts(id)) {
            target.setLock(false)
        }
        // Refreshes even when the unlock failed, so hearts and buttons show the stored state.
        fragment.taskViewModel?.refresh()
    }
}

/** The start button's pulse: its scale follows the animated value. */
class PulseUpdateListener(private val fragment: PrincessEventFragment, val kind: Int) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        // The pulse animator must produce Float values, or this cast throws.
        val scale = animation.animatedValue as Float
        fragment.startContainer?.scaleX = scale
        fragment.startContainer?.scaleY = scale
    }
}

/** After a pulse the start button is back at full size. */
class PulseAnimatorListener(private val fragment: PrincessEventFragment) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        // End also follows a cancel, so a stopped pulse leaves the button at full size.
        fragment.startContainer?.scaleX = 1F
        fragment.startContainer?.scaleY = 1F
    }
}
