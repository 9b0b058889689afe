package com.ixvonix.lib

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.app.WallpaperManager
import android.graphics.BitmapFactory
import android.text.Editable
import android.text.TextWatcher
import android.transition.Transition
import android.view.View
import android.view.animation.Animation
import android.widget.TextView
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView
import com.coloring.pages.color.games.by.number.R
import com.facebook.shimmer.ShimmerFrameLayout
import com.norsalix.art.activity.ContinueAction
import com.norsalix.art.activity.TaskFinishedWithRecommendListActivity
import com.norsalix.art.activity.fragment.RemoveMarkDialog
import com.norsalix.art.database.entity.UnlockTaskInfo
import com.norsalix.art.model.EventItemList
import com.norsalix.art.model.PaintingTask
import com.norsalix.art.model.PaintingTaskBrief
import kotlin.jvm.internal.Ref

// The task finished screen's listeners, runnables and observers (each one job of that screen).

/** The continue button (kind 0), the task-completed popup (1), the second next card (2), set as wallpaper (3). */
class FinishPageClickListener(private val activity: TaskFinishedWithRecommendListActivity, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        // Kinds above 2 all fall to the wallpaper branch.
        when (kind) {
            0 -> activity.onContinueClicked2(true)
            1 -> activity.showDailyQuestReward(activity.paintingTask)
            // Without a second recommended picture the tap does nothing; index 1 marks it as the
            // second card.
            2 -> activity.pendingTasks.getOrNull(1)?.let { activity.openTask(1, it, "next") }
            else -> setFinishedWallpaper(activity)
        }
    }
}

/** The first next card (kind 0), more features (1), the video button (2), the watermark's ad (3). */
class FinishPreviewClickListener(private val activity: TaskFinishedWithRecommendListActivity, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            // An empty next list makes the first card's tap do nothing.
            0 -> activity.pendingTasks.getOrNull(0)?.let { activity.openTask(0, it, "next") }
            // With no adapter or no listener set, more features does nothing.
            1 -> activity.mAdapter?.listener?.onDismissed()
            2 -> activity.onVideoClicked()
            else -> removeWatermarkWithAd(activity)
        }
    }
}

/** Continue (kind 0), download (1), the watermark's remove-mark dialog (2). */
class FinishButtonClickListener(private val activity: TaskFinishedWithRecommendListActivity, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            0 -> activity.onContinueClicked2(true)
            1 -> activity.onDownloadClicked()
            else -> {
                // Loading starts before the dialog so the ad may be ready once accepted. If it is
                // not, the watermark goes without an ad.
                activity.watermarkAdController.load(activity, null)
                val dialog = RemoveMarkDialog()
                dialog.callback = object : DialogCallback {
                    override fun onAccept() {
                        // Allowing state loss keeps an accept after the state is saved from
                        // throwing.
                        dialog.dismissAllowingStateLoss()
                        removeWatermarkWithAd(activity)
                    }
                    override fun onContinue() {}
                }
                activity.dialogFragment = dialog
                dialog.show(activity.supportFragmentManager, "remove_mark_dialog")
            }
        }
    }
}

/** The discover popup (kind 0: back to the pictures), close (1), download (2), the watermark's ad (3). */
class FinishMenuClickListener(private val activity: TaskFinishedWithRecommendListActivity, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            // The discover popup closes the whole screen, not just the popup.
            0 -> activity.finish()
            // Close goes through back handling, so any back override on the screen applies.
            1 -> activity.onBackPressed()
            2 -> activity.onDownloadClicked()
            else -> removeWatermarkWithAd(activity)
        }
    }
}

/** The video label (kind 0), the diamond add button (1: hint reward ad), set as wallpaper (2). */
class FinishActionClickListener(private val activity: TaskFinishedWithRecommendListActivity, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            0 -> activity.onVideoClicked()
            1 -> {
                // Dispatch 2 runs right after the load is asked for; it does not wait for the ad
                // to load.
                activity.adController7.load(activity, null)
                DispatchRunnable(activity, 2).run()
            }
            else -> setFinishedWallpaper(activity)
        }
    }
}

/** The share icon (kind 1); the daily joy popup's go button (kind 0) goes back to the pictures. */
class FinishShareClickListener(private val activity: TaskFinishedWithRecommendListActivity, private val taskId: String?, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        // Every kind other than 1 finishes the screen.
        if (kind == 1) activity.onShareClicked() else activity.finish()
    }
}

/** The share label (kind 1); a tap on the daily joy popup (kind 0) goes back to the pictures. */
class FinishTaskClickListener(private val activity: TaskFinishedWithRecommendListActivity, private val taskId: String?, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        // Same split as the share icon: only kind 1 shares.
        if (kind == 1) activity.onShareClicked() else activity.finish()
    }
}

/** The bottom container's arrow (kind 2): folds the details in or out. */
class ViewActionClickListener(private val kind: Int, private val activity: TaskFinishedWithRecommendListActivity, private val arrow: View) : View.OnClickListener {
    override fun onClick(v: View) {
        // The score text's visibility is the fold state: hidden means folded, so a tap expands.
        val expand = activity.scoreText?.visibility != View.VISIBLE
        activity.setWallpaperExpanded(expand)
        // 180 degrees turns the arrow over while expanded; 0 restores it.
        arrow.rotation = if (expand) 180f else 0f
    }
}

/** The watermark goes once the ad has been watched (at once when no ad is loaded). */
fun removeWatermarkWithAd(activity: TaskFinishedWithRecommendListActivity) {
    // One listener serves both paths, so removal is the same with or without an ad.
    val remove = object : AdManager.OnAdClosedListener {
        override fun onAdClosed() {
            // The flag is set before the view hides so later saves and shares leave the mark off.
            activity.isWatermarkRemoved = true
            activity.ivWatermark?.visibility = View.GONE
        }
    }
    // With ads off, or no ad loaded yet, the watermark goes at once.
    if (AdSwitch.enabled && activity.watermarkAdController.isLoaded()) {
        activity.watermarkAdController.show(activity, remove)
    } else {
        remove.onAdClosed()
    }
}

/** The finished picture becomes the home screen wallpaper. */
fun setFinishedWallpaper(activity: TaskFinishedWithRecommendListActivity) {
    // The cached bitmap comes first, then a freshly made finished image. With neither, nothing
    // happens and no toast shows.
    val bitmap = activity.cachedBitmap?.get() ?: activity.paintingTask?.getFinishImage(activity) ?: return
    try {
        // setBitmap can throw, for example on an I/O failure. It is logged and the success toast
        // is skipped.
        WallpaperManager.getInstance(activity).setBitmap(bitmap)
        ToastUtils.makeText(activity, R.string.toast_message_set_wallpaper_success, 0).show()
    } catch (e: Exception) {
        ErrorLogger.log(e)
    }
}

/** The recommended pictures: the list fills (kind 0); a subscription bought (kind 1) takes the watermark and banner away. */
class FinishObserver(private val activity: TaskFinishedWithRecommendListActivity, private val kind: Int) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        if (kind == 0) {
            showRecommended(activity, value)
        } else if (value == true) {
            activity.ivWatermark?.visibility = View.GONE
            activity.bannerAdView?.visibility = View.GONE
        }
    }
}

/** The recommended pictures for the next cards (kind 0); the finished-picture count (kind 1). */
class FinishStateObserver(private val activity: TaskFinishedWithRecommendListActivity, private val kind: Int) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        if (kind == 0) {
            showRecommended(activity, value)
        } else if (value is Int) {
            activity.countLabel?.text = value.toString()
        }
    }
}

/** Fills the recommend grid and the two next cards. */
fun showRecommended(activity: TaskFinishedWithRecommendListActivity, value: Any?) {
    @Suppress("UNCHECKED_CAST")
    val list = (value as? List<PaintingTaskBrief>) ?: return
    // Copied, so later changes to the observed list do not reach these fields.
    activity.recommendedTasks = ArrayList(list)
    // At most two. Index 0 feeds the first next card and index 1 the second; with fewer pictures
    // those taps do nothing.
    activity.pendingTasks = ArrayList(list.take(2))
    activity.mAdapter?.submitOriginList(list)
    activity.refreshRecommendCards()
}

/** A reward granted (kind 3) shows as "+n". */
class StateObserver(private val activity: TaskFinishedWithRecommendListActivity, private val kind: Int) : Observer<Int?> {
    override fun onChanged(value: Int?) {
        // Null, zero and negative rewards leave the text as it was; a reward of 3 shows as add_n
        // with 3.
        if (value != null && value > 0) {
            activity.diamondText?.text = activity.getString(R.string.add_n, value)
        }
    }
}

/** The task's state (kind 0): a finished task gets its download and share buttons. */
class TaskObserver(private val kind: Int, private val activity: TaskFinishedWithRecommendListActivity, private val taskId: String) : Observer<Int?> {
    override fun onChanged(value: Int?) {
        // Any state but STATE_DONE, null included, disables download and share.
        val ready = value == TaskModel.STATE_DONE
        activity.ivDownload?.isEnabled = ready
        activity.ivShare?.isEnabled = ready
    }
}

/** The download progress of the task's files, shown in the header's progress bar. */
class DownloadObserver(private val state: LiveData<*>, private val activity: TaskFinishedWithRecommendListActivity?, private val taskId: String?, private val viewModel: Any?) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        // Values that are not Int are ignored.
        val progress = value as? Int ?: return
        activity?.progressBar?.progress = progress
        // At 100 or more the bar hides and this observer detaches, so later values cannot show the
        // bar again.
        if (progress >= 100) {
            activity?.progressBar?.visibility = View.GONE
            @Suppress("UNCHECKED_CAST")
            (state as LiveData<Any?>).removeObserver(this)
        }
    }
}

/** The brief of the finished task (title, type, preview). */
class PaintingTaskObserver(private val activity: TaskFinishedWithRecommendListActivity, owner: Any, private val taskId: String, private val from: String?) : Observer<PaintingTaskBrief?> {
    override fun onChanged(value: PaintingTaskBrief?) {
        // A null brief keeps the previous title and preview state.
        if (value == null) return
        activity.briefTask = value
        activity.titleString = value.name
        // The picture's animated preview is there: share gives the GIF, download the still picture.
        activity.isAnimDataReady = value.gifPreview != null
    }
}

/** The events (the event unlock): an event that holds this task is recorded as unlocked. */
class EventUnlockObserver(private val activity: TaskFinishedWithRecommendListActivity, private val eventId: String, private val canShowDialog: Boolean) : Observer<Resource<EventItemList>?> {
    override fun onChanged(value: Resource<EventItemList>?) {
        // Loading or failed resources without data are skipped; only loaded data records the
        // unlock.
        if (value?.data == null) return
        val ids = PrefsUtils.getStringSet(activity, "prefUnlockedEventTaskIds")
        // add is false for an id already recorded, so the write and the toast happen once per
        // event.
        if (ids.add(eventId)) {
            PrefsUtils.putStringSet(activity, "prefUnlockedEventTaskIds", ids)
            if (canShowDialog) ToastUtils.makeText(activity, R.string.toast_message_event_unlocked, 0).show()
        }
    }
}

/** Shows a replay frame (kind 7). */
class BitmapRunnable(private val kind: Int, private val bitmap: android.graphics.Bitmap?, private val activity: TaskFinishedWithRecommendListActivity) : Runnable {
    override fun run() {
        // A null frame leaves the current image in place.
        if (bitmap != null) activity.flashImage?.setImageBitmap(bitmap)
    }
}

/** The replay was stopped: the button shows replay again and the finished picture comes back. */
class AnimationStopRunnable(private val activity: TaskFinishedWithRecommendListActivity) : Runnable {
    override fun run() {
        // Dispatch 9 runs before the picture is restored. Without a cached bitmap the last replay
        // frame stays.
        RunnableDispatcher(activity, 9).run()
        activity.cachedBitmap?.get()?.let { activity.flashImage?.setImageBitmap(it) }
    }
}

/** The replay ended (kind 29): the finished picture shows, the replay starts over next time, the daily quest reward follows. */
class ActivityTaskRunnable(private val kind: Int, private val activity: TaskFinishedWithRecommendListActivity, private val task: PaintingTask) : Runnable {
    override fun run() {
        activity.cachedBitmap?.get()?.let { activity.flashImage?.setImageBitmap(it) }
        // Back to frame 0 so the next replay starts from the beginning.
        activity.currentFrameIndex = 0
        activity.showDailyQuestReward(task)
    }
}

/** After the entrance: the postponed shared-element transition starts. */
class PreviewRunnable(private val activity: TaskFinishedWithRecommendListActivity, private val taskId: String, private val withTransition: Boolean, private val kind: Int) : Runnable {
    override fun run() {
        // Without a shared-element entrance there is nothing to start.
        if (withTransition) activity.supportStartPostponedEnterTransition()
    }
}

/** The shared-element entrance ended: the replay may start. */
class EnterTransitionListener(private val activity: TaskFinishedWithRecommendListActivity) : Transition.TransitionListener {
    override fun onTransitionEnd(transition: Transition) {
        // Removed first so the listener does not stay on the transition after this first end.
        transition.removeListener(this)
        // Set before playing, so code that checks it during the replay sees the entrance as done.
        activity.isAnimationFinished = true
        activity.playFinishAnimation(activity.paintingTask)
    }
    override fun onTransitionStart(transition: Transition) {}
    override fun onTransitionCancel(transition: Transition) {}
    override fun onTransitionPause(transition: Transition) {}
    override fun onTransitionResume(transition: Transition) {}
}

/** The daily quest banner is gone once it has faded out. */
class DailyQuestAnimatorListener(private val activity: TaskFinishedWithRecommendListActivity) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        // GONE, not just transparent, so the faded banner takes no space or taps.
        activity.clDailyQuest?.visibility = View.GONE
    }
}

/** The "+n" diamonds pulse, then go. */
class TextScaleAnimatorListener(private val view: TextView) : AnimatorListenerAdapter() {
    override fun onAnimationStart(animation: Animator) {
        // Shown at start so the pulse is visible even if the text was hidden before.
        view.visibility = View.VISIBLE
    }
    override fun onAnimationEnd(animation: Animator) {
        // Hidden once the pulse ends; the next reward shows it again at start.
        view.visibility = View.GONE
    }
}

/** The Easter egg reward has played: the listener goes, the egg stays (it marks the reward as given). */
class EasterRewardListener(private val view: LottieAnimationView) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        // Only this listener goes; the view keeps its last frame.
        view.removeAnimatorListener(this)
    }
}

/** The hint reward animation is gone once it has played. */
class HintAnimationListener(private val activity: TaskFinishedWithRecommendListActivity) : Animation.AnimationListener {
    override fun onAnimationEnd(animation: Animation) {
        activity.hintAnimationLayout?.visibility = View.GONE
    }
    override fun onAnimationStart(animation: Animation) {}
    override fun onAnimationRepeat(animation: Animation) {}
}



/** The continue interstitial closed (or none was shown): the given action, else the next step. */
class ContinueAdCallback(private val action: ContinueAction?, private val activity: TaskFinishedWithRecommendListActivity) : AdManager.OnAdClosedListener {
    override fun onAdClosed() = proceed()

    fun proceed() {
        // A given action replaces the default step; it is never run together with
        // navigateAfterFinish.
        if (action != null) action.run() else activity.navigateAfterFinish()
    }
}




/** The greeting card's message, kept for the card. */
class LeaveMessageWatcher(private val activity: TaskFinishedWithRecommendListActivity) : TextWatcher {
    override fun afterTextChanged(s: Editable?) {
        // Saved on every change. A null text is stored as an empty string.
        PrefsUtils.putString(activity, "pref2024EasterGreetingCardMessage", s?.toString() ?: "")
    }
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
}

/** The badge guide: a tap takes the guide away. */
class BadgeGuideClickListener(private val badge: Badge, private val activity: TaskFinishedWithRecommendListActivity, private val max: Int, private val progress: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        // The badge's key goes with the event so guide taps can be told apart per badge.
        Analytics.logEvent(android.os.Bundle().apply { putString("badgeKey", badge.key) }, "BadgeFinishedPage_Guide_onClick")
        // Hidden for good on this screen; nothing here shows it again.
        activity.badgeQuestGuide.visibility = View.GONE
    }
}


/** Slides a popup in from [hiddenOffset]. */
private fun slideIn(view: View, hiddenOffset: Float): ObjectAnimator {
    // Made visible before animating so the slide can be seen. The slide takes 400 ms.
    view.visibility = View.VISIBLE
    return ObjectAnimator.ofFloat(view, "translationY", hiddenOffset, 0f).apply {
        duration = 400L
        start()
    }
}

/** Slides a popup out to [hiddenOffset], then hides it. */
private fun slideOut(view: View, hiddenOffset: Float): ObjectAnimator {
    // Starts from the current offset, so a popup caught mid-slide moves on from there without a
    // jump.
    return ObjectAnimator.ofFloat(view, "translationY", view.translationY, hiddenOffset).apply {
        duration = 400L
        addListener(HideOnEndListener(view))
        start()
    }
}

/** The daily joy popup slides in and shimmers. */
class DailyJoyShowRunnable(private val container: Ref.ObjectRef<View?>, private val animator: Ref.ObjectRef<Any?>, private val hiddenOffset: Float, private val shimmer: ShimmerFrameLayout) : Runnable {
    override fun run() {
        val view = container.element ?: return
        // Kept so the hide runnable can cancel this slide.
        animator.element = slideIn(view, hiddenOffset)
        shimmer.startShimmer()
    }
}

/** The daily joy popup slides away. */
class DailyJoyHideRunnable(private val activity: TaskFinishedWithRecommendListActivity, private val container: Ref.ObjectRef<View?>, private val animator: Ref.ObjectRef<Any?>, private val shimmer: ShimmerFrameLayout) : Runnable {
    override fun run() {
        val view = container.element ?: return
        (animator.element as? ObjectAnimator)?.cancel()
        shimmer.stopShimmer()
        // Slides up by the popup's own height, not by the show offset, so it clears the top edge.
        animator.element = slideOut(view, -view.height.toFloat())
    }
}

/**
 * The daily joy popup's close button: slides it back out.
 */
class DailyJoyCloseListener(private val container: Ref.ObjectRef<View?>, private val hiddenOffset: Float) : View.OnClickListener {
    override fun onClick(v: View) {
        // Neither stops the shimmer nor cancels a running slide-in.
        container.element?.let { slideOut(it, hiddenOffset) }
    }
}

/**
 * Slides the discover popup in.
 */
class DiscoverPopShowRunnable(private val hiddenOffset: Float, private val view: View, private val activity: TaskFinishedWithRecommendListActivity) : Runnable {
    override fun run() {
        slideIn(view, hiddenOffset)
    }
}

/**
 * The discover popup's close button.
 */
class DiscoverPopCloseListener(private val view: View, private val hiddenOffset: Float) : View.OnClickListener {
    override fun onClick(v: View) {
        slideOut(view, hiddenOffset)
    }
}

/**
 * The task-completed popup's close button.
 */
class TaskCompletedCloseListener(private val view: View, private val hiddenOffset: Float) : View.OnClickListener {
    override fun onClick(v: View) {
        slideOut(view, hiddenOffset)
    }
}

/** Today's finished-picture count arrived: the task-completed popup shows it and slides in. */
class TaskCompletedRewardCallback(private val hiddenOffset: Float, private val view: View, private val activity: TaskFinishedWithRecommendListActivity) {
    operator fun invoke(count: Int?) {
        // Null, zero or negative counts leave the popup hidden.
        if (count == null || count <= 0) return
        // Looked up by name. A missing id finds no view, so the count is skipped but the popup
        // still slides in.
        view.findViewById<TextView>(activity.resources.getIdentifier("tv_count", "id", activity.packageName))?.text = count.toString()
        slideIn(view, hiddenOffset)
    }
}

/** Puts the finish screen's replay back to its first frame. */
class ActivityBinding {
    fun bind(activity: TaskFinishedWithRecommendListActivity) {
        // Reset before reading originalBitmap so the image matches the loader's first frame.
        activity.previewLoader?.reset()
        // With no loader the bitmap is null and the image is cleared.
        activity.flashImage?.setImageBitmap(activity.previewLoader?.originalBitmap)
    }
}
