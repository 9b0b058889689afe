package com.norsalix.art.activity

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Intent
import android.graphics.Bitmap
import android.view.View
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import com.airbnb.lottie.LottieAnimationView
import com.coloring.pages.color.games.by.number.R
import com.facebook.shimmer.ShimmerFrameLayout
import com.ixvonix.lib.AdController
import com.ixvonix.lib.AdManager
import com.ixvonix.lib.AdSettings
import com.ixvonix.lib.AnalyticsHolder
import com.ixvonix.lib.AnalyticsTracker
import com.ixvonix.lib.AppConfig
import com.ixvonix.lib.DailyQuestHelper
import com.ixvonix.lib.DiamondViewModel
import com.ixvonix.lib.EasterRewardListener
import com.ixvonix.lib.EventDataSource
import com.ixvonix.lib.EventDataSourceFactory
import com.ixvonix.lib.EventRepository
import com.ixvonix.lib.EventUnlockObserver
import com.ixvonix.lib.FeatureFlags
import com.ixvonix.lib.PrefsUtils
import com.ixvonix.lib.RepositoryProvider
import com.ixvonix.lib.ResourceUtil
import com.ixvonix.lib.ShareGreetListener
import com.norsalix.art.PaintingApplication
import com.norsalix.art.activity.fragment.ShareGreetDialogFragment
import com.norsalix.art.model.Group
import com.norsalix.art.model.PaintingTask
import com.norsalix.art.model.PaintingTaskBrief
import com.norsalix.art.utils.FirebaseRemoteConfigManager
import java.io.Serializable
import java.lang.ref.WeakReference
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.Timer

class TaskFinishedWithRecommendListActivity : BaseActivity() {

    companion object {
        var isDailyQuestBlocked = false
    }

    lateinit var fromSource: String

    lateinit var diamondViewModel: DiamondViewModel

    var menuView: View? = null
    var bottomLayout: ConstraintLayout? = null

    var imageVideo: AppCompatImageView? = null
    var imageCover: AppCompatImageView? = null
    var flashImage: AppCompatImageView? = null
    var secondFlashImage: AppCompatImageView? = null
    var confettiImage: AppCompatImageView? = null
    var firstIcon: AppCompatImageView? = null
    var checkIcon: AppCompatImageView? = null
    var hintText: AppCompatTextView? = null
    var scoreText: AppCompatTextView? = null

    var textTitle: AppCompatTextView? = null
    var backIcon1: AppCompatImageView? = null

    var subtitleText: AppCompatTextView? = null

    var isBottomVisible = false
    var cachedBitmap: WeakReference<Bitmap>? = null

    var animationMode = 0
    var isAnimating = false
    var countdownTimer: Timer? = null

    var paintingTask: PaintingTask? = null
    var animListener: AnimListener? = null

    var isAnimationFinished = false

    var pendingAction: (() -> Unit)? = null

    fun playEntranceAnimation() {
        val animator = ObjectAnimator.ofFloat(firstIcon!!, "alpha", 0f, 1f)
        val animator2 = ObjectAnimator.ofFloat(checkIcon!!, "alpha", 0f, 1f)
        val animator3 = ObjectAnimator.ofFloat(imageCover!!, "alpha", 0f, 1f)
        val animator4 = ObjectAnimator.ofFloat(hintText!!, "alpha", 0f, 1f)
        // The fade-ins all start together. In full mode the flash fades run after them.
        val animatorSet = android.animation.AnimatorSet().apply playTogether@{
            val builder = this@playTogether.play(animator)
                .with(animator2)
                .with(animator3)
                .with(animator4)
            scoreText?.let {
                builder.with(ObjectAnimator.ofFloat(it, "alpha", 0f, 1f))
            }
            subtitleText?.let {
                builder.with(ObjectAnimator.ofFloat(it, "alpha", 0f, 1f))
            }
            extraText?.let {
                builder.with(ObjectAnimator.ofFloat(it, "alpha", 0f, 1f))
            }
            backIcon1?.let {
                // The extra keyframes make the back icon bounce while fully opaque.
                builder.with(ObjectAnimator.ofFloat(it, "alpha", 0f, 1f, 1f, 1f))
                    .with(ObjectAnimator.ofFloat(it, "translationY", -100f, -50f, 0f, -50f, 0f))
            }
            confettiImage?.let {
                builder.with(ObjectAnimator.ofFloat(it, "alpha", 0f, 1f))
            }

            // Shimmer and flash fades are skipped in lite mode.
            if (!PaintingApplication.isLiteMode && AppConfig.isShimmerEnabled()) {
                shimmerLayout?.c()
                val finishedVisibleAnimator = ObjectAnimator.ofFloat(flashImage!!, "alpha", 1f, 0.2f).apply {
                    duration = 200
                    startDelay = 200
                }
                // Each flash fade waits 200 ms after the group ends and lasts 200 ms.
                builder.before(finishedVisibleAnimator)
                secondFlashImage?.let { imageView ->
                    val coverAlphaAnimator = ObjectAnimator.ofFloat(imageView, "alpha", 1f, 0.2f).apply {
                        duration = 200
                        startDelay = 200
                    }
                    builder.before(coverAlphaAnimator)
                }
            }
        }

        animatorSet.addListener(object : Animator.AnimatorListener {
            // Cancel and end both restore full flash alpha, so a cancelled run does not leave the
            // flashes dimmed. Only a normal end continues to the finish animation.
            override fun onAnimationCancel(animator: Animator) {
                isAnimationFinished = true
                flashImage?.alpha = 1f
                secondFlashImage?.alpha = 1f
            }

            override fun onAnimationEnd(animator: Animator) {
                isAnimationFinished = true
                playFinishAnimation(paintingTask)

                flashImage?.alpha = 1f
                secondFlashImage?.alpha = 1f
            }

            override fun onAnimationRepeat(animator: Animator) {
            }

            override fun onAnimationStart(animator: Animator) {
            }
        })

        // Mode 1 uses the shorter 400 ms duration. Any other value uses 600 ms.
        if (animationMode == 1) {
            animatorSet.duration = 400
        } else {
            animatorSet.duration = 600
        }
        animatorSet.start()
    }

    /**
     * True shows the score, subtitle, time and extra rows with the collapse icon. False hides them
     * with the expand icon.
     */
    fun setWallpaperExpanded(value: Boolean) {
        if (value) {
            val icon = AppCompatResources.a(
                this,
                R.drawable.ic_wallpaper_finish_collapse
            )
            textTitle?.setCompoundDrawablesWithIntrinsicBounds(null, null, icon, null)
            scoreText?.visibility = View.VISIBLE
            subtitleText?.visibility = View.VISIBLE
            timeText?.visibility = View.VISIBLE
            extraText?.visibility = View.VISIBLE
            if (AppConfig.isWallpaperMenuEnabled()) {
                // The menu background is looked up by name at runtime, so a missing drawable
                // resolves to an id that does not exist.
                menuView?.setBackgroundResource(
                    ResourceUtil.getIdentifier(
                        resources,
                        "wallpaper_view_menu",
                        "drawable",
                        packageName
                    )
                )
            }
        } else {
            val icon = AppCompatResources.a(
                this,
                R.drawable.ic_wallpaper_finish_expand
            )
            textTitle?.setCompoundDrawablesWithIntrinsicBounds(null, null, icon, null)
            scoreText?.visibility = View.GONE
            subtitleText?.visibility = View.GONE
            timeText?.visibility = View.GONE
            extraText?.visibility = View.GONE
            if (AppConfig.isWallpaperMenuEnabled()) {
                menuView?.setBackgroundResource(R.drawable.bg_wallpaper_finish_expand_list)
            }
        }
    }

    /**
     * The expanded state is applied on the UI thread because this can be called from the timer
     * thread.
     */
    fun resetRecommendTimer() {
        isAnimating = false
        runOnUiThread { setWallpaperExpanded(true) }

        // Purge drops cancelled tasks before the reference is cleared.
        countdownTimer?.cancel()
        countdownTimer?.purge()
        countdownTimer = null
    }

    fun hideActionButtons(isActive: Boolean) {
        setLoadingAdVisible(true)
        // Close and rename are disabled only for a collected task while active. The loading view
        // is shown in every case.
        if (isCollected && isActive) {
            closeButton?.visibility = View.INVISIBLE
            nameEditText?.setEnabled(false)
            if (imageVideo?.visibility == View.VISIBLE) {
                isDialogShown = true
            }
        }
    }

    fun showShareGreetDialog(shareType: Int, shareKey: String) {
        val dialog = ShareGreetDialogFragment.newInstance(shareKey, shareType, ShareGreetListener(this, shareKey))
        dialog.show(supportFragmentManager, "share_greet_dialog")
    }

    var currentGroup: Group? = null
    var currentImagePath: String? = null
    var currentBrief: PaintingTaskBrief? = null

    var isDisplayed = false
    var isDialogShown = false
    var isCollected = false
    val analyticsLazy: AnalyticsHolder

    var isPermissionGranted = false

    var closeButton: AppCompatImageView? = null
    var nameEditText: AppCompatEditText? = null
    var shimmerLayout: ShimmerFrameLayout? = null

    var countLabel: AppCompatTextView? = null
    var timeText: AppCompatTextView? = null
    var titleText: AppCompatTextView? = null

    var dividerView: View? = null

    var extraText: AppCompatTextView? = null

    val adController2: AdController
    val interstitialAd: AdController

    var isAdRequested = false

    var onComplete: () -> Unit = {}

    fun navigateAfterFinish() {
        // Any source other than gallery or my works goes to the next-task screen, and only when
        // the group, image path and brief are all set. A missing value skips navigation, but the
        // activity still finishes.
        if (fromSource != "gallery" && fromSource != "my_works_restart" && fromSource != "my_works_continue") {
            val group = currentGroup
            if (group != null) {
                val imagePath = currentImagePath
                if (imagePath != null) {
                    val brief = currentBrief
                    if (brief != null) {
                        val taskId = brief.id
                        val groupName = group.name
                        val finishCount = group.finishCount
                        val taskCount = group.taskCount

                        val intent = Intent(this, ModuleEventColorNextActivity::class.java).apply {
                            putExtra("extra_module_key", imagePath)
                            putExtra("extra_next_task_id", taskId)
                            putExtra("extra_group_name", groupName)
                            putExtra("extra_group_finish_count", finishCount)
                            putExtra("extra_group_task_count", taskCount)
                        }
                        safedk_Context_startActivity_97cb3195734cf5c9cc3418feeafa6dd6(this, intent)
                    }
                }
            }
        } else {
            // A missing extra becomes an empty string, so an absent theme key is still recorded as
            // a key.
            val themeKey = intent.getStringExtra("extra_theme_key") ?: ""
            val themeName = intent.getStringExtra("extra_theme_name") ?: ""
            val themeBrief = intent.getStringExtra("extra_theme_brief") ?: ""
            val themePreview = intent.getStringExtra("extra_theme_preivew") ?: ""
            val moduleId = intent.getStringExtra("extra_module_key") ?: ""

            val savedCalendar = Calendar.getInstance().apply {
                timeInMillis = PrefsUtils.getLong(application, "prefLibraryToModuleThemeKeysDate")
            }
            val currentCalendar = Calendar.getInstance()

            // The stored theme keys only count for the day they were saved
            val themeKeys: MutableSet<String> = if (
                savedCalendar.get(Calendar.DAY_OF_YEAR) == currentCalendar.get(Calendar.DAY_OF_YEAR) &&
                savedCalendar.get(Calendar.YEAR) == currentCalendar.get(Calendar.YEAR)
            ) {
                PrefsUtils.getStringSet(application, "prefLibraryToModuleThemeKeys")
            } else {
                mutableSetOf()
            }

            // Only the first visit to a theme on a given day overwrites the stored theme fields.
            // Later visits leave them as they were.
            if (themeKey !in themeKeys) {
                PrefsUtils.putString(application, "prefLibraryToModuleThemeKey", themeKey)
                PrefsUtils.putString(application, "prefLibraryToModuleThemeName", themeName)
                PrefsUtils.putString(application, "prefLibraryToModuleThemeBrief", themeBrief)
                PrefsUtils.putString(application, "prefLibraryToModuleThemePreview", themePreview)
                PrefsUtils.putString(application, "prefLibraryToModuleModuleId", moduleId)
                themeKeys.add(themeKey)
            }

            // The set and date are written even when the key was already present. This moves the
            // saved timestamp to now, which keeps the set valid for the rest of today.
            PrefsUtils.putStringSet(application, "prefLibraryToModuleThemeKeys", themeKeys)
            PrefsUtils.putLong(
                currentCalendar.timeInMillis,
                application,
                "prefLibraryToModuleThemeKeysDate"
            )
        }
        finish()
    }

    fun showDailyQuestReward(paintingTask: PaintingTask?) {
        // The static block applies to every instance of this activity until it is cleared.
        if (isDailyQuestBlocked) return
        // In coin bonus mode the reward screen needs the task to build image paths, so a null task
        // ends here.
        if (AppConfig.isCoinBonusMode() && paintingTask == null) return

        // This latch makes the reward flow run at most once per instance.
        if (FeatureFlags.enableDailyQuest && !isBottomVisible) {
            isBottomVisible = true
            var rewardLevel = -1
            DailyQuestHelper.refresh()
            val finishCount = PrefsUtils.getPrefs().getInt("prefDailyQuestCount", 0)
            val dailyLevel = PrefsUtils.getPrefs().getInt("prefDailyQuestLevel", 0)
            // Next reward tier for the current daily quest level, -1 when all tiers are reached
            if (AppConfig.isCoinBonusMode()) {
                // In coin bonus mode the tiers are 1, 3, 5, 7 and 10. A level of 4 targets tier 5,
                // and a level of 10 or more gives -1.
                rewardLevel = if (dailyLevel < 1) {
                    1
                } else if (dailyLevel < 3) {
                    3
                } else if (dailyLevel < 5) {
                    5
                } else if (dailyLevel < 7) {
                    7
                } else if (dailyLevel < 10) {
                    10
                } else {
                    -1
                }
            } else if (dailyLevel < 3) {
                rewardLevel = 3
            } else if (dailyLevel < 5) {
                rewardLevel = 5
            } else if (dailyLevel < 10) {
                rewardLevel = 10
            }

            if (!AppConfig.isCoinBonusMode()) {
                // The diamond reward opens only when today's finish count equals the next tier
                // exactly. For example, level 3 with 5 finishes opens it, while 4 or 6 finishes do
                // not.
                if (rewardLevel > 0 && finishCount == rewardLevel) {
                    val intent = Intent(this, DiamondRewardFinishActivity::class.java)
                        .putExtra("KEY_FROM", "FROM_DAILY_QUEST")
                        .putExtra("KEY_LEVEL", rewardLevel)
                        .putExtra("KEY_FINISH_COUNT", finishCount)
                        .addFlags(65536)

                    safedk_ComponentActivity_startActivityForResult_400537aeb948a6492f65a13e4d0b0824(this, intent, 114)
                    overridePendingTransition(com.bytedance.R.anim.abc_fade_in, com.bytedance.R.anim.abc_fade_out)
                    return
                }
                // The coin bonus branch below is never reached outside coin bonus mode.
                return
            }

            if (paintingTask != null) {
                val intent = Intent(this, CoinBonusActivity::class.java)
                    .addFlags(65536)
                    .putExtra("diamondCount", diamondViewModel.diamondCount.e() as Serializable?)
                    .putExtra(
                        "finishedImagePath",
                        if (AppConfig.usePreviewImage()) {
                            PaintingTask.getPreviewPath(this, paintingTask.id)
                        } else {
                            PaintingTask.getFinishedImagePath(this, paintingTask.id)
                        }
                    )
                    .putExtra("taskId", paintingTask.id)
                    .putExtra("KEY_LEVEL", rewardLevel)
                    .putExtra("KEY_FINISH_COUNT", finishCount)
                    .putExtra("rewardCount", null as Serializable?)
                    .putExtra("jigsawPieces", null as Serializable?)
                    .putExtra("jigsawRotate", false)
                // Request code 1001 identifies the coin bonus result. The recommend timer is reset
                // right after launching it.
                safedk_ComponentActivity_startActivityForResult_400537aeb948a6492f65a13e4d0b0824(
                    this, intent, 1001
                )
                isPermissionGranted = false
                resetRecommendTimer()
            }
        }
    }

    fun showAdThenContinue() {
        val onAdClosed = object : AdManager.OnAdClosedListener {
            override fun onAdClosed() {
                // The callback is cleared after running, so a second close or a fallback call
                // cannot repeat it.
                isAdRequested = false
                onComplete()
                onComplete = {}
            }
        }

        val adController = interstitialAd

        // The ad is shown only when one was requested, ads are enabled and the controller reports
        // it loaded. Otherwise the callback runs at once.
        if (isAdRequested && AdSettings.isAdEnabled) {
            if (adController.canShow(true) && interstitialAd.isLoaded()) {
                interstitialAd.show(this, onAdClosed)
                AnalyticsTracker.logAdShow("download")
                return
            }
        }

        onComplete()
        onComplete = {}
    }

    fun checkEasterEventAndUnlock() {
        if (FeatureFlags.enableEaster) {
            val easterStartAt = PrefsUtils.getLong(this, "pref2023EasterStartAt")
            val easterEndAt = PrefsUtils.getLong(this, "pref2023EasterEndAt")
            var isEasterActive: Boolean
            // A zero for either stored bound means the window was never saved. In that case a
            // fixed calendar range, parsed in the default locale, decides whether the event is
            // active.
            if (easterStartAt == 0L || easterEndAt == 0L) {
                val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
                val today = Date()
                val startDate = dateFormat.parse("2024-03-23")
                val endDate = dateFormat.parse("2024-04-01")
                isEasterActive = today >= startDate && today <= endDate
            } else {
                // Stored bounds are in seconds
                val now = System.currentTimeMillis()
                // Start and end are stored as epoch seconds and scaled to milliseconds here, so a
                // stored value of 1700000000 is compared as 1700000000000. Both ends are
                // inclusive.
                isEasterActive = now <= easterEndAt * 1000 && easterStartAt * 1000 <= now
            }
            if (isEasterActive) {
                val easterView = findViewById<LottieAnimationView>(R.id.lottie_easter_reward)
                // The view being visible means the reward already played on this screen. This
                // keeps the egg count from being incremented twice for one visit.
                if (easterView.visibility != View.VISIBLE) {
                    val count = PrefsUtils.getInt(this, 0, "pref2024EasterEggCount")
                    PrefsUtils.putInt(this, count + 1, "pref2024EasterEggCount")
                    easterView.visibility = View.VISIBLE
                    val listener = EasterRewardListener(easterView)
                    easterView.g.d.addListener(listener)
                    easterView.g()
                }
            }
        }

        val unlockEnabled = FirebaseRemoteConfigManager.getInstance(this).isEventUnlockEnabled()
        // Both flags lead to the same unlock path. The remote switch must be on in either case.
        if ((FeatureFlags.enableEventUnlock && unlockEnabled) || (FeatureFlags.enableSpecialEventUnlock && unlockEnabled)) {
            // Without an event id there is nothing to unlock, so the observer is never registered.
            val eventId = intent.getStringExtra("extra_id") ?: return
            val canShowDialog = intent.getBooleanExtra("extra_is_can_show_unlock_dialog", false)
            val factory = EventDataSourceFactory(application)
            val vm = ViewModelProvider(this, factory)
                .get(EventDataSource::class.java)
                .getEventData()

            val unlockObserver = EventUnlockObserver(this, eventId, canShowDialog)

            // The observer is registered before the refresh, so the data emitted by the refresh
            // reaches it.
            vm.f(this, unlockObserver)
            EventRepository.refresh(RepositoryProvider.eventRepository)
        }
    }
}
