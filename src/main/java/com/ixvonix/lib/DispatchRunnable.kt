/*
 * Runs one posted action, chosen first by the integer listener and then by the runtime type of
 * target, so a single Runnable class can serve UI screens, ad SDK classes and a download
 * scheduler. Every branch tests target with `is` against one or two types and otherwise casts it
 * to a further type, then returns, so no branch falls into the next. The argument field carries an
 * extra value that only branch 28 reads, set through the three-argument constructor. Branch 22 is
 * the largest: it scans pending downloads, starts those the network allows, backs off when nothing
 * starts and reschedules itself while its iterator stays active. Several branches also read
 * app-wide flags from AppConfig, DeviceUtils and PaintingApplication.
 */
package com.ixvonix.lib

import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.animation.ValueAnimator
import android.app.Activity
import android.content.Context
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Shader
import android.net.ConnectivityManager
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.webkit.WebView
import android.widget.LinearLayout
import android.widget.Toast
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.coloring.pages.color.games.by.number.R
import com.norsalix.art.PaintingApplication
import com.norsalix.art.activity.PaintingTaskListActivity
import com.norsalix.art.activity.SearchActivity
import com.norsalix.art.activity.TaskFinishedWithRecommendListActivity
import com.norsalix.art.activity.ThemeDetailActivity
import com.mobilefuse.sdk.AdRendererContainer
import com.mobilefuse.sdk.AdmCacheMonitor
import com.mobilefuse.sdk.MobileFuseInterstitialAd
import com.mobilefuse.sdk.vast.VastAdRenderer
import com.norsalix.art.activity.TaskFinishGreetActivity
import com.norsalix.art.activity.fragment.AutoDismissDialogFragment
import com.norsalix.art.activity.fragment.BaseDialogFragment2
import com.norsalix.art.activity.fragment.BindingFragment
import com.norsalix.art.activity.fragment.EventFragment
import com.norsalix.art.activity.fragment.HighlightImageFragment
import com.norsalix.art.activity.fragment.HintRewardFragment
import com.norsalix.art.activity.fragment.PaintingTaskListFragment
import com.norsalix.art.activity.fragment.PlaybackFragment
import com.norsalix.art.activity.fragment.UnlockRewardDialog
import com.norsalix.art.model.ExecuteStatus
import com.norsalix.art.model.LoadingAnimationItem
import com.norsalix.art.model.PaintingTask
import com.norsalix.art.view.PaintingTaskView
import com.smaato.sdk.banner.viewmodel.BannerViewModel
import com.smaato.sdk.core.dnsbasedresource.ExpirationBasedDnsResourceCache
import com.smaato.sdk.core.linkhandler.LinkHandler
import com.smaato.sdk.core.locationaware.LocationAwareGdprImpl
import com.smaato.sdk.core.mvvm.repository.SmaatoSdkRepository
import com.smaato.sdk.core.mvvm.view.ViewVisibilityObserver
import com.smaato.sdk.core.mvvm.viewmodel.SmaatoSdkViewModel
import com.smaato.sdk.core.openmeasurement.OMWebViewViewabilityTracker
import com.smaato.sdk.core.util.appbackground.AppBackgroundAwareScheduler
import com.smaato.sdk.core.util.fi.Consumer
import com.smaato.sdk.interstitial.model.csm.InterstitialCsmAdLoader
import com.smaato.sdk.nativead.viewmodel.NativeAdViewModel
import com.smaato.sdk.richmedia.mraid.interactor.MraidInteractor
import com.smaato.sdk.video.vast.widget.VastVideoAdPlayerView
import com.smaato.sdk.video.vast.widget.element.VastElementPresenterImpl
import com.tonyodev.fetch2.Download
import com.unity3d.ads.IUnityAdsInitializationListener
import com.unity3d.services.ads.operation.load.LoadModuleDecoratorTimeout
import com.unity3d.services.ads.operation.load.LoadOperationState
import com.unity3d.services.ads.operation.show.ShowOperationState
import com.unity3d.services.banners.view.ScarBannerContainer
import com.vungle.ads.BannerAd
import com.vungle.ads.`BannerAd$adPlayCallback$1`
import com.vungle.ads.BaseAd
import com.vungle.ads.BaseFullscreenAd
import com.vungle.ads.`BaseFullscreenAd$play$2`
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import kotlin.math.roundToInt
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Runs one of several posted actions chosen by listener. target must be of the type that code
 * casts to, or the cast throws ClassCastException. Any code above 28 falls through to the
 * BaseFullscreenAd branch. Where two actions share a listener number, the target's type picks
 * between them.
 */
class DispatchRunnable(val target: Any, val listener: Int) : Runnable {
    /** The second value of a (listener, target, argument) action, such as the task id of 28. */
    var argument: Any? = null

    /**
     * Takes listener first and target second, the reverse of the primary constructor, then stores
     * argument; callers must match this order or the two values swap types and the casts in run
     * fail.
     */
    constructor(listener: Int, target: Any, argument: Any?) : this(target, listener) {
        this.argument = argument
    }

    /**
     * The when covers codes 0 to 28 explicitly; every other value, negatives included, goes to the
     * else branch.
     */
    override fun run() {
        when (listener) {
            0 -> {
                if (target is AdRendererContainer) {
                    AdRendererContainer.a(target)
                    return
                }
                // Hides the collect animation view before cancelling its animation; a target that
                // is neither AdRendererContainer nor this activity throws at the cast.
                val fragment = target as PaintingTaskListActivity
                fragment.collectAnimation.visibility = View.GONE
                fragment.collectAnimation.cancelAnimation()
                return
            }
            1 -> {
                if (target is AdmCacheMonitor) {
                    AdmCacheMonitor.b(target)
                    return
                }
                val fragment = target as SearchActivity
                SearchActivity.handlePostedTask(fragment)
                return
            }
            2 -> {
                if (target is MobileFuseInterstitialAd) {
                    MobileFuseInterstitialAd.d(target)
                    return
                }
                val activity = target as TaskFinishedWithRecommendListActivity
                // Shows the rewarded ad only when adController7 reports it loaded, with
                // RewardAdListener receiving its callbacks; otherwise the hint reward status is
                // set to 1 and a toast tells the user the ad is not ready, so the tap still gets a
                // response.
                if (activity.adController7.isLoaded()) {
                    val adController = activity.adController7

                    adController.show(activity, RewardAdListener(activity))
                } else {
                    val repository = activity.hintRewardViewModel

                    repository.setStatus(1)
                    Toast.makeText(
                        activity,
                        activity.getString(R.string.not_load_reward_ad_tips),
                        Toast.LENGTH_SHORT
                    ).show()
                }
                return
            }
            3 -> {
                if (target is VastAdRenderer) {
                    VastAdRenderer.g(target)
                    return
                }
                val fragment = target as ThemeDetailActivity
                ThemeDetailActivity.notifyVisibleRange(fragment)
                return
            }
            4 -> {
                // The scope is built fresh on each run and not stored, so this branch returns at
                // once while the refresh continues on an IO thread.
                if (target is CoroutineOwner) {
                    // Launches the refresh coroutine on a new IO scope.
                    CoroutineScope(Dispatchers.IO).launch {
                        PaintingTaskRefreshCoroutine(target).invoke()
                    }
                    return
                }
                val fragment = target as BaseDialogFragment2
                // dismissAllowingStateLoss still dismisses after the host has saved its state,
                // where a plain dismiss would throw.
                fragment.dismissAllowingStateLoss()
                return
            }
            5 -> {
                if (target is Activity) {
                    // Any Activity subclass matches here, so an Activity target always gets the
                    // download-complete toast and never reaches the BindingFragment cast.
                    ToastUtils.makeText(target, R.string.toast_message_download_complete, Toast.LENGTH_SHORT).show()
                    return
                }
                val activity = target as BindingFragment
                activity.binding.loadingView.visibility = View.GONE
                return
            }
            6 -> {
                if (target is PaintingTaskListActivity) {
                    val notifyView = target.rewardNotifyView
                    // A width of 0 means the view has no measured size, so it is hidden at once;
                    // otherwise its alpha animates from its current value to 0 over 500 ms at
                    // linear speed, played once, and RewardNotifyHideListener handles the end of
                    // the fade.
                    if (notifyView.width == 0) {
                        target.rewardNotifyView.visibility = View.GONE
                    } else {
                        val animator = ObjectAnimator.ofPropertyValuesHolder(
                            target.rewardNotifyView, PropertyValuesHolder.ofFloat(View.ALPHA, 0.0f)
                        )
                        animator.repeatCount = 0
                        animator.duration = 500L
                        animator.interpolator = LinearInterpolator()
                        animator.addListener(PaintingTaskListActivity.RewardNotifyHideListener(target))
                        animator.start()
                    }
                    return
                }
                val fragment = target as HintRewardFragment
                // selectedTab lives on HintRewardFragment rather than on this instance, so setting
                // it to 1 here also affects later instances; a missing arguments bundle or a
                // missing widget_id key reads as 0 and leaves the stored tab unchanged.
                if (DeviceUtils.isWidgetEnabled()) {
                    val arguments = fragment.arguments

                    // Opened from a widget: start on the second tab
                    if ((arguments?.getInt("widget_id", 0) ?: 0) != 0) {
                        HintRewardFragment.selectedTab = 1
                    }
                }

                // Selects whichever tab is stored, just set or left from before, then marks a tab
                // as selected and refreshes the content.
                fragment.selectTab(HintRewardFragment.selectedTab)
                fragment.isTabSelected = true

                fragment.refresh()
                return
            }
            7 -> {
                if (target is TaskFinishGreetActivity) {
                    target.finish()
                    return
                }
                val activity = target as PaintingTaskListFragment
                activity.getBanner()
                return
            }
            8 -> {
                if (target is ThemeDetailActivity) {
                    (target.collectAnimation ?: uninitialized("collectAnimation")).visibility = View.GONE
                    (target.collectAnimation ?: uninitialized("collectAnimation")).cancelAnimation()
                    return
                }
                val fragment = target as UnlockRewardDialog
                val contentView = fragment.clWatchAd
                // Shrinks clWatchAd by 10 dp on each run; a missing view or missing layout params
                // ends the action without change. If dpToPx(10f) gives 30 px, a 300 px height
                // becomes 270 px, and requestLayout makes the new height take effect.
                if (contentView != null) {
                    val layoutParams = contentView.layoutParams
                    if (layoutParams != null) {
                        val height = layoutParams.height
                        fragment.clWatchAd?.layoutParams?.height =
                            height - PixelUtils.dpToPx(10f).roundToInt()
                        fragment.clWatchAd?.requestLayout()
                    }
                }
                return
            }
            9 -> {
                if (target is AutoDismissDialogFragment) {
                    target.dismissAllowingStateLoss()
                    return
                }
                val fragment = target as PlaybackFragment
                // Works only while the fragment is attached to an activity and has a task;
                // otherwise nothing on screen changes.
                val activity = fragment.activity
                if (activity != null) {
                    val task = fragment.task
                    if (task != null) {
                        // Picks the image path by status: None uses the contour image, Processing
                        // uses the preview file when its path is non-empty and the file exists and
                        // falls back to the contour image, and Done gives null because the
                        // finished preview is loaded separately below.
                        val isDone = task.executeStatus == ExecuteStatus.Done
                        val contourImagePath = when (task.executeStatus) {
                            ExecuteStatus.None -> PaintingTask.getContourImagePath(activity, task.id)
                            ExecuteStatus.Processing -> {
                                val previewPath = PaintingTask.getPreviewPath(activity, task.id)
                                if (!TextUtils.isEmpty(previewPath) && FileUtils.exists(previewPath)) {
                                    previewPath
                                } else {
                                    PaintingTask.getContourImagePath(activity, task.id)
                                }
                            }
                            else -> null
                        }
                        // Three ways to fill the preview: a done task loads it on an IO coroutine,
                        // an existing contour or preview file is loaded by Glide with memory and
                        // disk caching off so a file rewritten at the same path is read fresh, and
                        // otherwise the task brief's preview image is loaded with center crop.
                        if (isDone) {
                            CoroutineScope(Job()).launch(Dispatchers.IO) {
                                fragment.loadFinishedPreview(task, activity)
                            }
                        } else if (contourImagePath != null &&
                            !TextUtils.isEmpty(contourImagePath) && FileUtils.exists(contourImagePath)
                        ) {
                            // Glide refuses to start a load for a destroyed activity, so the load
                            // is skipped when the context is no longer valid; showPreview below
                            // runs either way.
                            if (ContextUtils.isContextValid(activity)) {
                                Glide.with(activity)
                                    .load(contourImagePath)
                                    .skipMemoryCache(true)
                                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                                    .into(fragment.ivPreviewAnimation)
                            }
                            fragment.showPreview()
                        } else {
                            // A task with no brief in EventRepository gets no image here, but the
                            // preview is still shown.
                            val brief = EventRepository.getTaskBrief(task.id)
                            if (brief != null && ContextUtils.isContextValid(activity)) {
                                val preview = brief.getPreview(false, true)
                                Glide.with(activity)
                                    .load(preview)
                                    .centerCrop()
                                    .into(fragment.ivPreviewAnimation)
                            }
                            fragment.showPreview()
                        }

                        // Actions that need a finished picture follow isDone, while restart and
                        // delete are visible in every status; the isDone block further down sets
                        // several of these again.
                        val doneVisibility = if (isDone) View.VISIBLE else View.GONE
                        fragment.ivDownloadImage?.visibility = doneVisibility
                        fragment.tvDownloadImage.visibility = doneVisibility
                        fragment.ivShare?.visibility = doneVisibility
                        fragment.tvShare?.visibility = doneVisibility
                        fragment.ivWallpaper?.visibility = doneVisibility
                        fragment.tvWallpaper?.visibility = doneVisibility
                        fragment.ivDownloadVideo?.visibility = doneVisibility
                        fragment.tvDownloadVideo.visibility = doneVisibility
                        fragment.ivRestart?.visibility = View.VISIBLE
                        fragment.tvRestart.visibility = View.VISIBLE
                        fragment.ivDelete?.visibility = View.VISIBLE
                        fragment.tvDelete.visibility = View.VISIBLE

                        // For an animated task on a screen that is not large, the restart label's
                        // bottom margin is 170 dp when done and 214 dp otherwise.
                        if (fragment.isAnimatedTask() && !DeviceUtils.isLargeScreen()) {
                            val layoutParams =
                                fragment.tvRestart.layoutParams as ViewGroup.MarginLayoutParams
                            layoutParams.bottomMargin =
                                PixelUtils.dpToPx(if (isDone) 170f else 214f).roundToInt()
                            fragment.tvRestart.layoutParams = layoutParams
                        }

                        // Not done or hideWaterMark gives GONE. With enableWaterMarkAD, or with
                        // the watermark ad enabled for a static task, the mark shows unless
                        // removed. With subscriptions disabled or an animated task it is GONE.
                        // Otherwise it is VISIBLE only if not removed, unlocked or purchased, and
                        // INVISIBLE, keeping its layout space, in the remaining cases; a done
                        // static task that was purchased, with both ad flags off and subscriptions
                        // on, ends INVISIBLE.
                        fragment.ivWaterMark.visibility = if (isDone && !fragment.hideWaterMark) {
                            val enableWaterMarkAD = AppConfig.enableWaterMarkAD
                            if (enableWaterMarkAD) {
                                if (fragment.isWaterMarkRemoved) View.GONE else View.VISIBLE
                            } else if (DeviceUtils.isWaterMarkAdEnabled() && !fragment.isAnimatedTask()) {
                                if (fragment.isWaterMarkRemoved) View.GONE else View.VISIBLE
                            } else if (!DeviceUtils.isSubscriptionEnabled() || fragment.isAnimatedTask()) {
                                View.GONE
                            } else if (!fragment.isWaterMarkRemoved &&
                                !fragment.isWaterMarkUnlocked && !fragment.isWaterMarkPurchased
                            ) {
                                View.VISIBLE
                            } else {
                                View.INVISIBLE
                            }
                        } else {
                            View.GONE
                        }

                        // When billing is available, the watermark visibility chosen above is
                        // replaced: it shows unless the user is VIP or the watermark was removed.
                        if (isDone) {
                            fragment.ivShare?.visibility = View.VISIBLE
                            fragment.tvShare?.visibility = View.VISIBLE
                            fragment.shareContainer?.visibility = View.VISIBLE
                            fragment.ivDownloadImage?.visibility = View.VISIBLE
                            fragment.tvDownloadImage.visibility = View.VISIBLE
                            if (fragment.isAnimatedTask()) {
                                fragment.ivWallpaper?.visibility = View.VISIBLE
                                fragment.tvWallpaper?.visibility = View.VISIBLE
                            }
                            if (PaintingApplication.billingAvailable) {
                                if (DeviceUtils.isSubscriptionEnabled()) {
                                    fragment.ivVip?.visibility = View.VISIBLE
                                }
                                if (!fragment.billingViewModel.isVip() && !fragment.isWaterMarkRemoved) {
                                    fragment.ivWaterMark.visibility = View.VISIBLE
                                } else {
                                    fragment.ivWaterMark.visibility = View.GONE
                                }
                            }
                            val ivVip = fragment.ivVip
                            if (ivVip != null) {
                                fragment.task!!
                                ivVip.setImageResource(0)
                            }
                            // loadFinishedInfo runs on an IO coroutine in a new scope; this method
                            // does not wait for it.
                            CoroutineScope(Job()).launch(Dispatchers.IO) {
                                fragment.loadFinishedInfo()
                            }
                        } else {
                            fragment.tvContinue.visibility = View.VISIBLE
                            val fullscreenDetailDialog = AppConfig.fullscreenDetailDialog
                            // In fullscreen detail dialog mode, for a static task on a screen that
                            // is not large, the restart label gets a top margin of 79 dp on long
                            // screens and 43 dp otherwise; the `as?` cast leaves params that are
                            // not ConstraintLayout params unchanged, and reassigning them applies
                            // the margin.
                            if (fullscreenDetailDialog && !fragment.isAnimatedTask() && !DeviceUtils.isLargeScreen()) {
                                val layoutParams = fragment.tvRestart.layoutParams
                                if (DeviceUtils.isLongScreen()) {
                                    (layoutParams as? ConstraintLayout.LayoutParams)
                                        ?.setMargins(0, PixelUtils.dpToPx(79f).toInt(), 0, 0)
                                } else {
                                    (layoutParams as? ConstraintLayout.LayoutParams)
                                        ?.setMargins(0, PixelUtils.dpToPx(43f).toInt(), 0, 0)
                                }
                                fragment.tvRestart.layoutParams = layoutParams
                            }
                        }
                        // updateButtons runs after every visibility above is set; if
                        // getEventSource returned "Home", the logged event would be
                        // MyWorksHome_show.
                        fragment.updateButtons()
                        Analytics.logEvent(
                            "MyWorks" + fragment.getEventSource() + "_show"
                        )
                    }
                }
                return
            }
            10 -> {
                if (target is EventFragment) {
                    // Switches to the second page, index 1, when the view pager exists.
                    target.viewPager?.setCurrentItem(1)
                    return
                }
                // Turns the layout sideways to fill its parent: its width and height take the
                // parent's height and width, it rotates 90 degrees clockwise around its top-left
                // corner, and translationX moves it back inside. With a 1080 by 1920 parent it
                // becomes 1920 wide and 1080 tall, the rotation swings it to x from -1080 to 0,
                // and a translation of 1080 brings it to 0 to 1080.
                val linearLayout = target as LinearLayout
                val layoutParams = linearLayout.layoutParams
                layoutParams.height = (linearLayout.parent as ViewGroup).width
                layoutParams.width = (linearLayout.parent as ViewGroup).height
                linearLayout.layoutParams = layoutParams
                linearLayout.pivotX = 0f
                linearLayout.pivotY = 0f
                linearLayout.rotation = 90f
                linearLayout.translationX = layoutParams.height.toFloat()
                return
            }
            11 -> {
                if (target is HighlightImageFragment) {
                    // The hint is positioned below the stored location before it becomes visible,
                    // so it first appears in place; a null hint layout throws as an unset
                    // lateinit.
                    val hintLayout = target.longPressHintLayout ?: uninitialized("clLongPressHint")
                    val location = target.location
                    target.positionHintBelow(location[0].toFloat(), location[1].toFloat(), hintLayout)
                    (target.longPressHintLayout ?: uninitialized("clLongPressHint")).visibility = View.VISIBLE
                    return
                }
                val interstitialAdHolder = target as InterstitialAdHolder
                val interstitialAd = interstitialAdHolder.interstitialAd
                // A new load is tried only while the interstitial still has an activity; without
                // one this branch does nothing.
                if (interstitialAd.activity != null) {
                    interstitialAdHolder.retryLoad()
                }
                return
            }
            12 -> {
                if (target is AppCompatTextView) {
                    // Paints the text with a vertical gradient from the top to the bottom of the
                    // view, using the height at the time this runs; CLAMP repeats the end colors
                    // outside that span.
                    val linearGradient = LinearGradient(
                        0.0f, 0.0f, 0.0f, target.height.toFloat(),
                        intArrayOf(Color.parseColor("#FFEAEA"), Color.parseColor("#FF6D5D")), null, Shader.TileMode.CLAMP
                    )
                    target.paint.shader = linearGradient
                    target.invalidate()
                    return
                }
                // Any target that is not an AppCompatTextView must be a ValueAnimator, which is
                // started here.
                target as ValueAnimator
                target.start()
                return
            }
            13 -> {
                if (target is HintRewardFragment) {
                    (target.rewardNotifyView ?: uninitialized("hintRewardNotifyView")).visibility = View.GONE
                    return
                }
                val bannerViewModel = target as BannerViewModel
                BannerViewModel.o(bannerViewModel)
                return
            }
            14 -> {
                if (target is PaintingTaskListFragment) {
                    (target.model ?: uninitialized("model")).refresh()
                    return
                }
                val expirationBasedDnsResourceCache = target as ExpirationBasedDnsResourceCache
                ExpirationBasedDnsResourceCache.a(expirationBasedDnsResourceCache)
                return
            }
            15 -> {
                if (target is UnlockRewardDialog) {
                    // Each missing view or layout params step ends the action quietly instead of
                    // throwing. Each run shrinks the height by another 10 dp.
                    val layoutParams = target.clUseAdTicket?.layoutParams ?: return
                    val ticketHeight = layoutParams.height
                    target.clUseAdTicket?.layoutParams?.height = ticketHeight - PixelUtils.dpToPx(10.0f).roundToInt()
                    target.clUseAdTicket?.requestLayout()
                    return
                }
                val runnable = target as Runnable
                LinkHandler.a(runnable)
                return
            }
            16 -> {
                if (target is PlaybackFragment) {
                    // The play button shows only when playback is not disabled and the pending
                    // task is done, and AppConfig can still hide it; its icon is the suspend icon
                    // while playing and the replay icon otherwise. In every other case it is
                    // hidden.
                    val paintingTask = target.pendingTask
                    if (!PaintingApplication.playbackDisabled && paintingTask != null &&
                        paintingTask.executeStatus == ExecuteStatus.Done
                    ) {
                        target.playButton?.visibility = if (AppConfig.shouldHidePlayButton()) View.GONE else View.VISIBLE
                        target.playButton?.setImageResource(if (target.isPlaying) R.drawable.ic_suspend else R.drawable.ic_replay)
                        return
                    }
                    target.playButton?.visibility = View.GONE
                    return
                }
                val consumer = target as Consumer<*>
                SmaatoSdkRepository.f(consumer)
                return
            }
            17 -> {
                if (target is RewardedAdController) {
                    // Shows the rewarded ad only while it still has an activity; an
                    // IllegalArgumentException is logged and ends this run instead of escaping
                    // from the posted action, while a null rewardedAd throws as an unset lateinit.
                    try {
                        val maxRewardedAd = target.rewardedAd ?: uninitialized("rewardedAd")
                        if (maxRewardedAd.activity != null) {
                            target.showRewardedAd()
                        }
                    } catch (e: IllegalArgumentException) {
                        ErrorLogger.log(e)
                    }
                    return
                }
                val smaatoSdkViewModel = target as SmaatoSdkViewModel
                smaatoSdkViewModel.onExecuteCtaLinkSuccess()
                return
            }
            18 -> {
                if (target is LoadingAnimationItem) {
                    // canHideLoading is set before the listener runs so the listener sees it, and
                    // the listener is cleared afterwards so it fires at most once.
                    target.canHideLoading = true
                    target.hideLoadingListener?.invoke()
                    target.hideLoadingListener = null
                    return
                }
                val appBackgroundAwareScheduler = target as AppBackgroundAwareScheduler
                AppBackgroundAwareScheduler.a(appBackgroundAwareScheduler)
                return
            }
            19 -> {
                if (target is AnimatorHolder) {
                    // A paused holder keeps its animator stopped; a null animator throws as an
                    // unset lateinit, but only when not paused.
                    if (!target.paused) {
                        (target.animator ?: uninitialized("animator")).start()
                    }
                    return
                }
                val interstitialCsmAdLoader = target as InterstitialCsmAdLoader
                interstitialCsmAdLoader.loadAd()
                return
            }
            20 -> {
                if (target is PaintingTaskView) {
                    val sectionRenderer = target.sectionRenderer
                    // Renders only when a renderer exists, has not been released and is ready; the
                    // view is invalidated in every case.
                    if (sectionRenderer != null) {
                        val width = target.width
                        val height = target.height
                        val x = target.offset.x
                        val y = target.offset.y
                        val scale = target.scale
                        if (!sectionRenderer.released && sectionRenderer.isReady()) {
                            // Disposing the earlier render stops its result from being delivered,
                            // so an older frame cannot overwrite the newer one.
                            sectionRenderer.renderDisposable?.dispose()
                            // Captures size, offset and scale now, so the background render uses
                            // a consistent snapshot even if the view moves later. The result is
                            // delivered on the main thread to ScaleConsumer.
                            sectionRenderer.renderDisposable = Observable.create(
                                TaskViewOnSubscribe(sectionRenderer, scale, x, width, y, height)
                            ).subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(ScaleConsumer(sectionRenderer, x, y, scale))
                        }
                    }
                    target.invalidate()
                    return
                }
                val nativeAdViewModel = target as NativeAdViewModel
                nativeAdViewModel.launchPrivacyUrl()
                return
            }
            21 -> {
                // A Runnable target goes to LinkHandler here, while under code 15 a Runnable is
                // reached only after the UnlockRewardDialog check fails.
                if (target is Runnable) {
                    LinkHandler.d(target)
                    return
                }
                val vastElementPresenterImpl = target as VastElementPresenterImpl
                VastElementPresenterImpl.b(vastElementPresenterImpl)
                return
            }
            22 -> {
                if (target is LocationAwareGdprImpl) {
                    target.checkConsentCountry()
                    return
                }
                val priorityDownloadIterator = target as PriorityDownloadIterator
                // An inactive iterator does nothing and is not rescheduled; with no free slot the
                // scan is skipped but the next run is still scheduled.
                if (priorityDownloadIterator.isActive()) {
                    if (priorityDownloadIterator.downloadManager.hasFreeSlot() && priorityDownloadIterator.isActive()) {
                        // Reads the pending downloads in priority order under the iterator's lock;
                        // a failure is logged and treated as an empty list, which leads to a
                        // back-off.
                        val priorityDownload: List<Download> = synchronized(priorityDownloadIterator.lock) {
                            try {
                                priorityDownloadIterator.databaseManager.delegate
                                    .getPendingDownloadsSorted(priorityDownloadIterator.prioritySort)
                            } catch (exception: Exception) {
                                priorityDownloadIterator.logger.logError(exception)
                                emptyList()
                            }
                        }
                        // sleep marks a pass that started nothing; it begins true for an empty
                        // list or no network, otherwise is set true and cleared only when a
                        // download qualifies to run.
                        var sleep = priorityDownload.isEmpty() ||
                            !priorityDownloadIterator.networkInfoProvider.isNetworkAvailable()
                        if (!sleep) {
                            val lastIndex = priorityDownload.lastIndex
                            if (lastIndex >= 0) {
                                var index = 0
                                sleep = true
                                // Walks the list in order while a slot is free and the iterator is
                                // active; the check against lastIndex ends the loop, so each entry
                                // is visited at most once per pass. With three entries and free
                                // slots throughout, indexes 0, 1 and 2 are visited.
                                while (priorityDownloadIterator.downloadManager.hasFreeSlot() &&
                                    priorityDownloadIterator.isActive()
                                ) {
                                    val priorityDownload2 = priorityDownload[index]

                                    // Local server URLs skip every network check: they may start
                                    // offline and whatever network type is required.
                                    val isR5AlterableUrl = UrlUtils.isLocalServerUrl(priorityDownload2.url)
                                    // Ends the whole pass, not just this entry, when a non-local
                                    // download finds no network or the iterator stops; the
                                    // remaining entries wait for a later pass.
                                    if (!isR5AlterableUrl && !priorityDownloadIterator.networkInfoProvider.isNetworkAvailable() ||
                                        !priorityDownloadIterator.isActive()
                                    ) {
                                        break
                                    }

                                    // A global type of 1 defers to the download's own type; a download type of 1 counts as 2
                                    val iteratorFlow = if (priorityDownloadIterator.globalNetworkType != 1) {
                                        priorityDownloadIterator.globalNetworkType
                                    } else if (priorityDownload2.Y0() == 1) {
                                        2
                                    } else {
                                        priorityDownload2.Y0()
                                    }

                                    // 3: Wi-Fi only, 4: unmetered only, 2: any connection
                                    val context = priorityDownloadIterator.networkInfoProvider.context
                                    // A type other than 2, 3 or 4 gives false here, so such a
                                    // download starts only if its URL is local.
                                    val urlFlow = if (iteratorFlow == 3 && isWifiConnected(context)) {
                                        true
                                    } else if (iteratorFlow == 4 && !isActiveNetworkMetered(context)) {
                                        true
                                    } else {
                                        iteratorFlow == 2 && NetworkUtils.isNetworkAvailable(context)
                                    }
                                    // Tells the main listener that this download is waiting for a
                                    // suitable network.
                                    if (!urlFlow) {
                                        priorityDownloadIterator.listenerCoordinator.mainListener
                                            .onWaitingNetwork(priorityDownload2)
                                    }
                                    // The isDownloading check keeps the same id from starting
                                    // twice; sleep is cleared even when the download was already
                                    // running, so a busy queue does not grow the back-off.
                                    if (isR5AlterableUrl || urlFlow) {
                                        if (
                                            !priorityDownloadIterator.downloadManager.isDownloading(priorityDownload2.id) &&
                                            priorityDownloadIterator.isActive()
                                        ) {
                                            priorityDownloadIterator.downloadManager.startDownload(priorityDownload2)
                                        }
                                        sleep = false
                                    }
                                    if (index == lastIndex) break
                                    index++
                                }
                            }
                        }

                        // The back-off goes from 500 ms straight to 60000 ms and then doubles on
                        // each idle pass: 60000, 120000, 240000. The log shows whole minutes,
                        // truncated, so those read 1, 2 and 4.
                        if (sleep) {
                            priorityDownloadIterator.backOffTime =
                                if (priorityDownloadIterator.backOffTime == 500L) 60000L else priorityDownloadIterator.backOffTime * 2L
                            val backoffMinutes = TimeUnit.MILLISECONDS.toMinutes(priorityDownloadIterator.backOffTime)
                            priorityDownloadIterator.logger.logDebug("PriorityIterator backoffTime increased to $backoffMinutes minute(s)")
                        }
                    }

                    // Rescheduling only while active means that stopping the iterator ends this
                    // cycle after the current pass.
                    if (priorityDownloadIterator.isActive()) {
                        priorityDownloadIterator.scheduleNext()
                    }
                }
                return
            }
            23 -> {
                if (target is Consumer<*>) {
                    SmaatoSdkRepository.o(target)
                    return
                }
                val loadOperationState = target as LoadOperationState
                LoadModuleDecoratorTimeout.a(loadOperationState)
                return
            }
            24 -> {
                if (target is ViewVisibilityObserver) {
                    ViewVisibilityObserver.c(target)
                    return
                }
                val showOperationState = target as ShowOperationState
                ShowOperationState.c(showOperationState)
                return
            }
            25 -> {
                if (target is SmaatoSdkViewModel) {
                    target.onAdExpired()
                    return
                }
                val scarBannerContainer = target as ScarBannerContainer
                ScarBannerContainer.a(scarBannerContainer)
                return
            }
            26 -> {
                if (target is WebView) {
                    OMWebViewViewabilityTracker.b(target)
                    return
                }
                // The listener's initialization-complete callback is called directly from this
                // runnable.
                val listener = target as IUnityAdsInitializationListener
                listener.onInitializationComplete()
                return
            }
            27 -> {
                if (target is MraidInteractor) {
                    target.handleVisibilityParamsCheck()
                    return
                }
                val bannerAd = target as BannerAd
                `BannerAd$adPlayCallback$1`.d(bannerAd)
                return
            }
            28 -> {
                if (target is VastVideoAdPlayerView) {
                    VastVideoAdPlayerView.d(target)
                    return
                }
                if (target is TaskFinishedWithRecommendListActivity) {
                    // Posted when a tap stops the replay (ViewClickHandler): the button shows the
                    // replay icon again and the flash image shows the finished picture of the task.
                    RunnableDispatcher(target, 9).run()
                    // argument must be a String task id or the cast throws; BitmapFactory returns
                    // null for a missing or undecodable file, and then the flash image keeps what
                    // it shows.
                    val finished = BitmapFactory.decodeFile(PaintingTask.getFinishedImagePath(target, argument as String))
                    if (finished != null) {
                        target.flashImage?.setImageBitmap(finished)
                    }
                    return
                }
                val baseAd = target as BaseAd
                BaseAd.b(baseAd)
                return
            }
            else -> {
                if (target is ViewRefreshHelper) {
                    // Waits until no other thread holds the lock.
                    synchronized(target.lock) {
                    }
                    // Both scroll checks run on this thread, and their results go to
                    // ViewRefreshRunnable through the target's handler.
                    val withFlag = target.view.canScroll(true)
                    val withoutFlag = target.view.canScroll(false)
                    target.handler.post(ViewRefreshRunnable(target, withFlag, withoutFlag))
                    return
                }
                val baseFullscreenAd = target as BaseFullscreenAd
                `BaseFullscreenAd$play$2`.a(baseFullscreenAd)
                return
            }
        }
    }

    /**
     * True only when there is an active network, it is connected and its type is Wi-Fi; no active
     * network gives false.
     */
    private fun isWifiConnected(context: Context): Boolean {
        val connectivityManager =
            context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val activeNetworkInfo = connectivityManager.activeNetworkInfo
        return activeNetworkInfo != null && activeNetworkInfo.isConnected &&
            activeNetworkInfo.type == ConnectivityManager.TYPE_WIFI
    }

    /** A field that is read before it was set: the same exception as an unset lateinit. */
    private fun uninitialized(name: String): Nothing =
        throw UninitializedPropertyAccessException("lateinit property $name has not been initialized")

    /**
     * Downloads whose network type is 4 start only when this returns false, unless their URL is
     * local.
     */
    private fun isActiveNetworkMetered(context: Context): Boolean {
        val connectivityManager =
            context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        return connectivityManager.isActiveNetworkMetered
    }
}
