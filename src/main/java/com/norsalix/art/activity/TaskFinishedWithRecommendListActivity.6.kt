package com.norsalix.art.activity

import android.animation.ObjectAnimator
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Rect
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.ProgressBar
import androidx.activity.ComponentActivity
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.text.HtmlCompat
import com.airbnb.lottie.LottieAnimationView
import com.bluelinelabs.logansquare.LoganSquare
import com.coloring.pages.color.games.by.number.R
import com.facebook.shimmer.ShimmerFrameLayout
import com.ixvonix.lib.AdController
import com.ixvonix.lib.AnalyticsTracker
import com.ixvonix.lib.AnalyticsViewModel
import com.ixvonix.lib.AppConfig
import com.ixvonix.lib.BitmapSlot
import com.ixvonix.lib.BundleFactory
import com.ixvonix.lib.CallableObservable
import com.ixvonix.lib.CountdownJob
import com.ixvonix.lib.FeatureFlags
import com.ixvonix.lib.GifSaveConsumer
import com.ixvonix.lib.GifSource
import com.ixvonix.lib.HintRewardViewModel
import com.ixvonix.lib.InterstitialHelper
import com.ixvonix.lib.JigsawNavigator
import com.ixvonix.lib.LogUtils
import com.ixvonix.lib.MainThreadSchedulers
import com.ixvonix.lib.ObserveOnObservable
import com.ixvonix.lib.PaintingNavigator
import com.ixvonix.lib.PrefsUtils
import com.ixvonix.lib.ResourceUtil
import com.ixvonix.lib.RxDisposable
import com.ixvonix.lib.RxSchedulers
import com.ixvonix.lib.ShareConsumer
import com.ixvonix.lib.SpecialShareSource
import com.ixvonix.lib.TaskModel
import com.ixvonix.lib.Toggles
import com.norsalix.art.activity.fragment.RemoveMarkDialog
import com.norsalix.art.database.entity.UnlockTaskInfo
import com.norsalix.art.model.PaintingTask
import com.norsalix.art.model.PaintingTaskBrief
import com.norsalix.art.utils.FirebaseRemoteConfigManager
import com.safedk.android.analytics.brandsafety.BrandSafetyUtils
import com.safedk.android.analytics.brandsafety.DetectTouchUtils
import com.safedk.android.utils.Logger
import java.lang.ref.WeakReference
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.Timer

class TaskFinishedWithRecommendListActivity : BaseActivity() {

    var isAnimating = false
    var animListener: AnimListener? = null
    var isPaused = false
    var isAnimDataReady = false
    var paintingTask: PaintingTask? = null
    var isAdLoaded3 = false
    var isInterstitialShown = false
    var isCollected = false
    var titleString: String = ""
    var isDialogShown = false
    var recommendedItems: ArrayList<UnlockTaskInfo> = ArrayList()
    var recommendedTasks: ArrayList<PaintingTaskBrief> = ArrayList()
    var loadingDialog: RxDisposable? = null
    lateinit var model: TaskModel
    lateinit var hintRewardViewModel: HintRewardViewModel
    var hasUnlocked = false
    var pulseAnimator: ObjectAnimator? = null
    var cachedBitmap: WeakReference<Bitmap>? = null
    var cancelAction: RxDisposable? = null
    var dialogFragment: RemoveMarkDialog? = null
    var isDisplayed = false
    var countdownJob: CountdownJob? = null
    var isTitleAnimating = false
    var isSecondCardVisible = false
    var pendingAction: () -> Unit = {}

    val analyticsLazy: Lazy<AnalyticsViewModel>
    val processingIds: LinkedHashSet<String>

    val interstitialAd: AdController
    val adController1: AdController
    val adController2: AdController
    val adController3: AdController
    val adController4: AdController
    val adController5: AdController
    val adController7: AdController

    var contentLayout: ConstraintLayout? = null
    var bottomLayout: ConstraintLayout? = null
    var subtitleText: AppCompatTextView? = null
    var textTitle: AppCompatTextView? = null
    var recommendTitle: AppCompatTextView? = null
    var scoreText: AppCompatTextView? = null
    var timeText: AppCompatTextView? = null
    var titleText: AppCompatTextView? = null
    var nameLabel: AppCompatTextView? = null
    var nameEditText: AppCompatEditText? = null
    var firstIcon: AppCompatImageView? = null
    var imageShare: AppCompatImageView? = null
    var imageVideo: AppCompatImageView? = null
    var closeButton: AppCompatImageView? = null
    var coverImageView: AppCompatImageView? = null
    var checkIcon: AppCompatImageView? = null
    var badgeIcon: AppCompatImageView? = null
    var previewImage: AppCompatImageView? = null
    var thumbnailImage: AppCompatImageView? = null
    var imageCover: AppCompatImageView? = null
    var confettiLottie: LottieAnimationView? = null
    var confettiLottie2: LottieAnimationView? = null
    var animationView: LottieAnimationView? = null
    var progressBar: ProgressBar? = null
    var dividerView: View? = null
    var briefTask: PaintingTaskBrief? = null
    var cardContainer: CardView? = null
    var cardContainerSecondary: CardView? = null
    var shimmerLayout: ShimmerFrameLayout? = null
    var countdownTimer: Timer? = null

    fun updateViewsState() {
        setLoadingAdVisible(false)

        // The close button and name field are changed only for collected tasks. The loading-ad
        // view is always hidden first.
        if (isCollected) {
            if (AppConfig.isNewPaintingFlow()) {
                closeButton?.visibility = View.INVISIBLE
            } else {
                closeButton?.visibility = View.VISIBLE
            }
            nameEditText?.isEnabled = true
            if (isDialogShown) {
                isDialogShown = false
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        pulseAnimator?.cancel()
        shimmerLayout?.apply {
            d()
            d = false
            invalidate()
        }
        cancelAction?.dispose()
        loadingDialog?.dispose()
        deleteShareFile()

        isPaused = false
        // purge() drops the cancelled tasks. The field is cleared so that a later cancel does
        // nothing.
        countdownTimer?.cancel()
        countdownTimer?.purge()
        countdownTimer = null
        countdownJob?.cancel()
        countdownJob = null
        // The bitmap is recycled only if the weak reference still holds it. The reference is then
        // dropped, so it can never be recycled a second time.
        cachedBitmap?.apply {
            this.get()?.recycle()
        }
        cachedBitmap = null

        interstitialAd.release()
        adController1.release()
        adController2.release()
        adController3.release()
        adController4.release()
        adController5.release()
    }

    override fun onPause() {
        super.onPause()

        isPaused = false
        // While the second card is visible the share file is kept, because it may still be in use.
        // Otherwise it is deleted whenever the activity pauses.
        if (!isSecondCardVisible) {
            deleteShareFile()
        }
        progressBar?.visibility = View.GONE
        progressBar?.progress = 0
        imageCover?.isEnabled = true
        subtitleText?.isEnabled = true

        // The ad controllers are active only between onResume and onPause.
        interstitialAd.isActive = false
        adController1.isActive = false
        adController2.isActive = false
        adController3.isActive = false
        adController4.isActive = false
        adController5.isActive = false
        adController7.isActive = false
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        when(requestCode){
            REQUEST_INTERNAL_PERMISSIONS_WRITE_EXTERNAL_STORAGE_SAVE_VIDEO -> {
                // grantResults can be empty when the permission request is interrupted, so its
                // size is checked before reading index 0. Only the first permission is considered.
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    saveVideo()
                }
            }
            REQUEST_INTERNAL_PERMISSIONS_WRITE_EXTERNAL_STORAGE_SHARE_VIDEO -> {
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    shareVideo()
                }
            }
            REQUEST_INTERNAL_PERMISSIONS_WRITE_EXTERNAL_STORAGE_SAVE_IMAGE -> {
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    saveImage()
                }
            }
            else -> {

            }
        }
    }
    override fun onResume() {
        super.onResume()

        interstitialAd.isActive = true
        adController1.isActive = true
        adController2.isActive = true
        adController3.isActive = true
        adController4.isActive = true
        adController5.isActive = true
        adController7.isActive = true
    }

    override fun onStart() {
        super.onStart()
        isAdLoaded3 = true

        // When the user comes back after an interstitial, onStart moves on to the next screen
        // instead of replaying the finish animation.
        if (isInterstitialShown) {
            navigateAfterFinish()
        } else {
            // isTitleAnimating is set in onStop when an animation was cut off, so the animation
            // restarts once the activity is visible again.
            if (isTitleAnimating) {
                playFinishAnimation(paintingTask)
            }
        }
    }

    override fun onStop() {
        super.onStop()
        isAdLoaded3 = false
        // If the activity stops mid-animation, the recommend timer is reset and a replay is
        // flagged for onStart.
        if (isAnimating) {
            resetRecommendTimer()
            isTitleAnimating = true
        }
        confettiLottie?.c()
        confettiLottie?.visibility = View.GONE
        confettiLottie2?.c()
        confettiLottie2?.visibility = View.GONE
    }

    fun getViewModel(): AnalyticsViewModel {
        return analyticsLazy.value
    }

    fun getPageName(): String {
        // A taskType of 1 gives the wallpaper page name. A null briefTask counts as "not 1" and
        // falls back to the default name.
        return if (briefTask?.taskType != 1) {
            "TaskFinishedActivity"
        } else {
            "Wallpaper_TaskFinishedActivity"
        }
    }

    fun openTask(position: Int, brief: PaintingTaskBrief, source: String) {
        val taskId = brief.id
        // A task id stays in processingIds while it is being opened. A second tap on the same item
        // is logged and dropped here, so the unlock source is not recorded twice and no second
        // screen is started.
        if (processingIds.contains(taskId)) {
            LogUtils.log("Task ", taskId, " is in processing.", TAG)
            return
        }
        model.recordUnlockSource(taskId, titleString)

        // Perform unlock check
        val shouldProceed = hasUnlocked ||
            recommendedItems.any { it.taskId == taskId } ||
            !Toggles.enabled
        if (!shouldProceed) {
            // Navigation moves into InterstitialCallback, so nothing below runs on this path.
            // Opening the task then depends on the callback.
            val callback = InterstitialCallback(this, brief, taskId)
            showInterstitialAd(callback)
            return
        }

        // Navigate to appropriate activity
        when {
            // A jigsaw brief takes priority over the new painting flow check, so a jigsaw always
            // opens in the jigsaw screen.
            brief.isJigsaw -> {
                brief.jigsawIsLandscape
                JigsawNavigator.start(this@TaskFinishedWithRecommendListActivity, taskId, "recommend")
            }
            AppConfig.isNewPaintingFlow() -> {
                PaintingNavigator.start(this@TaskFinishedWithRecommendListActivity, taskId, "recommend")
            }
            else -> {
                // Only the older painting path finishes this activity. The jigsaw and new-flow
                // paths leave it on the back stack.
                val intent = PaintingTaskActivity.createIntent(this@TaskFinishedWithRecommendListActivity, brief, "recommend")
                safedk_Context_startActivity_97cb3195734cf5c9cc3418feeafa6dd6(this, intent)
                finish()
            }
        }
    }

    fun hideViews() {
        // Cards are hidden only when the config asks for it. INVISIBLE keeps their space in the
        // layout.
        if (!AppConfig.shouldHideFinishCards()) {
            return
        }
        nameLabel?.visibility = View.INVISIBLE
        cardContainer?.visibility = View.INVISIBLE
        cardContainerSecondary?.visibility = View.INVISIBLE
    }

    private fun Date.toDateKey(): String {
        // The key uses yyyy-MM-dd, so it can be compared directly with the EXTRA_DAILY_DATE
        // string. A new formatter is created on each call because SimpleDateFormat is not
        // thread-safe.
        val format = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
        return format.format(this)
    }

    fun showDailyRewardTips() {
        val dailyDate = intent.getStringExtra(EXTRA_DAILY_DATE) ?: ""
        // Initializes the lazily created view model
        getViewModel()
        // If the extra is missing it becomes an empty string, which means no reward.
        if (!FeatureFlags.dailyTaskEnabled || !AppConfig.isDailyRewardEnabled() || dailyDate.isEmpty()) return
        val tasks: MutableList<String> = LoganSquare.parseList(
            PrefsUtils.getString(this@TaskFinishedWithRecommendListActivity, "prefDailyTodayTaskRewardList") ?: "[]",
            String::class.java
        )
        // The reward is granted once per daily date, and only when that date is today's local date
        // key. An old daily date that is not yet in the list still gets no reward.
        val replace = if (tasks.contains(dailyDate)) {
            false
        } else {
            val dateKey = Date().toDateKey()
            dateKey == dailyDate
        }
        if (!replace) return

        val descriptionView: AppCompatTextView = findViewById(R.id.tv_daily_reward_tips)
        descriptionView.text = HtmlCompat.fromHtml(
            resources.getString(R.string.daily_reward_finish_tips),
            HtmlCompat.FROM_HTML_MODE_LEGACY
        )

        // The container id is looked up by name at runtime. If no such view exists in this layout,
        // the method stops here, before the date is recorded or the hint is added.
        val containerId = ResourceUtil.getIdentifier(resources, "view_daily_today_reward", "id", packageName)
        val containerView = findViewById<View>(containerId) ?: return
        val slotRef = BitmapSlot<ObjectAnimator>()
        // The tip animates in after 5 s and slides out after 10 s, so it stays visible for about 5
        // s. BitmapSlot passes the animator created in the first runnable to the second one, which
        // removes its update listeners.
        containerView.postDelayed(DailyRewardTipsRunnable(containerView, slotRef), 5000L)
        containerView.postDelayed(
            Runnable {
                slideOutView(this@TaskFinishedWithRecommendListActivity, containerView)
                slotRef.value?.removeAllUpdateListeners()
            },
            10000L
        )

        // The stored list is read again before the append, and the date is only added if it is
        // absent, so the stored list holds no duplicates.
        val rewardList: MutableList<String> = LoganSquare.parseList(
            PrefsUtils.getString(this@TaskFinishedWithRecommendListActivity, "prefDailyTodayTaskRewardList") ?: "[]",
            String::class.java
        )
        if (!rewardList.contains(dailyDate)) {
            rewardList.add(dailyDate)
            PrefsUtils.putString(
                this@TaskFinishedWithRecommendListActivity,
                "prefDailyTodayTaskRewardList",
                LoganSquare.serialize(rewardList)
            )
        }

        // This point is reached only once per daily date, so at most one hint is added for each
        // date.
        hintRewardViewModel.addReward(1)
    }

    fun showAdsBeforeFinish() {
        // When Toggles is on, both controllers may show one after the other if both are loaded.
        // The "continue" interstitial is governed separately by remote config.
        if (Toggles.enabled) {
            if (adController1.isLoaded(false)) {
                adController1.show(this@TaskFinishedWithRecommendListActivity, null)
            }
            if (adController2.isLoaded(false)) {
                adController2.show(this@TaskFinishedWithRecommendListActivity, null)
            }
        }
        if (
        FirebaseRemoteConfigManager.getInstance(this@TaskFinishedWithRecommendListActivity).shouldShowContinueAd()) {
            val ad = "continue"
            InterstitialHelper.show(this, ad)
        }
    }

    /**
     * This logs the continue click and then delegates to onContinueClicked with the same flag.
     */
    fun onContinueClicked2(z: Boolean) {
        AnalyticsTracker.logBundleEvent(
            BundleFactory.create(
                "button",
                "continue"
            ), "${getPageName()}_onClick"
        )
        onContinueClicked(z)
    }

    fun onDownloadClicked() {
        // When the animation data is ready, the download saves a still image. Otherwise it saves
        // the video.
        if (isAnimDataReady) {
            saveImage()
        } else {
            saveVideo()
        }
        val eventName = "${getPageName()}_onClick"
        val bundle = BundleFactory.create("button", "download")
        if (isCollected) {
            bundle.putString("type", "thanksgiving")
            // "sign" is "yes" when the name field has at least one character. An absent field
            // counts as empty.
            val signLength = nameEditText?.text?.length ?: 0
            bundle.putString("sign", if (signLength > 0) "yes" else "no")
        }
        AnalyticsTracker.logBundleEvent(bundle, eventName)
        // If the id extra is missing, the string "Null" is logged instead.
        AnalyticsTracker.logEvent("TaskFinishedActivity_Download_onClick", intent.getStringExtra(EXTRA_ID) ?: "Null")
    }

    fun onShareClicked() {
        // Sharing follows the same split as downloading. The GIF is built from briefTask and the
        // still image from paintingTask. The work runs on the io scheduler and the result is
        // delivered on the main thread. If the task needed is null, only the analytics are logged.
        if (isAnimDataReady) {
            briefTask?.let { brief ->
                hideActionButtons(false)
                val cacheKey = PaintingTask.getAnimGif(this@TaskFinishedWithRecommendListActivity, brief.id)
                val imageSource = GifSource(4, cacheKey, this@TaskFinishedWithRecommendListActivity, brief)
                val source = CallableObservable(imageSource).subscribeOn(RxSchedulers.io)
                ObserveOnObservable(source, MainThreadSchedulers.mainThread())
                    .subscribe(GifSaveConsumer(this@TaskFinishedWithRecommendListActivity))
            }
        } else {
            paintingTask?.let { task ->
                hideActionButtons(true)
                val slot = BitmapSlot<Bitmap>()
                val shareSource = SpecialShareSource(this@TaskFinishedWithRecommendListActivity, slot, task)
                val source = CallableObservable(shareSource).subscribeOn(RxSchedulers.io)
                ObserveOnObservable(source, MainThreadSchedulers.mainThread())
                    .subscribe(ShareConsumer(this@TaskFinishedWithRecommendListActivity))
            }
        }
        val eventName = "${getPageName()}_onClick"
        val bundle = BundleFactory.create("button", "share")
        if (isCollected) {
            bundle.putString("type", "thanksgiving")
            val signLength = nameEditText?.text?.length ?: 0
            bundle.putString("sign", if (signLength > 0) "yes" else "no")
        }
        AnalyticsTracker.logBundleEvent(bundle, eventName)
        AnalyticsTracker.logEvent("TaskFinishedActivity_Share_onClick", intent.getStringExtra(EXTRA_ID) ?: "Null")
    }

    fun onVideoClicked() {
        shareVideo()
        val eventName = "${getPageName()}_onClick"
        val bundle = BundleFactory.create("button", "video")
        if (isCollected) {
            bundle.putString("type", "thanksgiving")
            val signLength = nameEditText?.text?.length ?: 0
            bundle.putString("sign", if (signLength > 0) "yes" else "no")
        }
        AnalyticsTracker.logBundleEvent(bundle, eventName)
        AnalyticsTracker.logEvent("TaskFinishedActivity_ShareVideo_onClick", intent.getStringExtra(EXTRA_ID) ?: "Null")
    }

    fun safedk_TaskFinishedWithRecommendListActivity_dispatchTouchEvent_2c0c817056ed5f55c10cf489b3edf8bc(event: MotionEvent?): Boolean {
        if (event != null && event.action == MotionEvent.ACTION_DOWN) {
            val focusedView = currentFocus
            if (focusedView is AppCompatEditText) {
                val rect = Rect()
                focusedView.getGlobalVisibleRect(rect)
                // Touching outside the focused input hides the keyboard
                if (!rect.contains(event.rawX.toInt(), event.rawY.toInt())) {
                    focusedView.clearFocus()
                    val inputMethodManager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    inputMethodManager.hideSoftInputFromWindow(focusedView.windowToken, 0)
                }
            }
        }
        // The event is always passed on, so hiding the keyboard does not swallow the tap.
        return super.dispatchTouchEvent(event)
    }

    override fun dispatchTouchEvent(event: MotionEvent?): Boolean {
        Logger.d("Bolts|SafeDK: Execution> Lcom/norsalix/art/activity/TaskFinishedWithRecommendListActivity;->dispatchTouchEvent(Landroid/view/MotionEvent;)Z")
        DetectTouchUtils.activityOnTouch("bolts", event)
        return safedk_TaskFinishedWithRecommendListActivity_dispatchTouchEvent_2c0c817056ed5f55c10cf489b3edf8bc(event)
    }

    companion object{
        const val EXTRA_ID = "extra_id"
        const val EXTRA_TYPE = "extra_type"
        private const val TAG = "TaskFinishedWithRecommendListActivity"
        const val REQUEST_INTERNAL_PERMISSIONS_WRITE_EXTERNAL_STORAGE_SAVE_IMAGE = 1003
        const val REQUEST_INTERNAL_PERMISSIONS_WRITE_EXTERNAL_STORAGE_SHARE_VIDEO = 1002
        const val REQUEST_INTERNAL_PERMISSIONS_WRITE_EXTERNAL_STORAGE_SAVE_VIDEO = 1001
        const val EXTRA_FROM = "from"
        const val EXTRA_TRANSITION_FINISH = "extra_transition"
        const val EXTRA_THEME_KEY = "extra_theme_key"
        const val EXTRA_MODULE_KEY = "extra_module_key"
        const val EXTRA_THEME_NAME = "extra_theme_name"
        const val EXTRA_THEME_BRIEF = "extra_theme_brief"
        const val EXTRA_THEME_PREVIEW = "extra_theme_preivew"
        const val EXTRA_DAILY_DATE = "daily_date"

        fun createIntent(context: Context, id: String, from: String, type: Int, themeKey: String, themeName: String, themeBrief: String, themePreview: String, moduleKey: String, isDailyPainting: Boolean = false): Intent {
            // Daily paintings never go to the greet page, even when it is enabled. All other
            // requests go there whenever AppConfig allows it. Both targets receive the same
            // extras.
            val intent = if (AppConfig.isGreetPageEnabled() && !isDailyPainting) {
                Intent(context, TaskFinishGreetActivity::class.java)
            } else {
                Intent(context, TaskFinishedWithRecommendListActivity::class.java)
            }
            intent.putExtra(EXTRA_ID, id)
            intent.putExtra(EXTRA_TYPE, type)
            intent.putExtra(EXTRA_FROM, from)
            // Intents built here always start with the transition flag off.
            intent.putExtra(EXTRA_TRANSITION_FINISH, false)
            intent.putExtra(EXTRA_THEME_KEY, themeKey)
            intent.putExtra(EXTRA_MODULE_KEY, moduleKey)
            intent.putExtra(EXTRA_THEME_NAME, themeName)
            intent.putExtra(EXTRA_THEME_BRIEF, themeBrief)
            intent.putExtra(EXTRA_THEME_PREVIEW, themePreview)
            return intent
        }

        @JvmStatic
        fun safedk_ComponentActivity_startActivityForResult_400537aeb948a6492f65a13e4d0b0824(activity: ComponentActivity, intent: Intent?, requestCode: Int) {
            Logger.d("SafeDK-Special|SafeDK: Call> Landroidx/activity/ComponentActivity;->startActivityForResult(Landroid/content/Intent;I)V")
            // A null intent is ignored without any logging or ad-click detection.
            if (intent == null) {
                return
            }
            BrandSafetyUtils.detectAdClick(intent, "bolts")
            activity.startActivityForResult(intent, requestCode)
        }

        @JvmStatic
        fun safedk_Context_startActivity_97cb3195734cf5c9cc3418feeafa6dd6(context: Context, intent: Intent?) {
            Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V")
            // A null intent is dropped quietly. Otherwise ad-click detection runs before the
            // activity starts.
            if (intent == null) {
                return
            }
            BrandSafetyUtils.detectAdClick(intent, "bolts")
            context.startActivity(intent)
        }
    }
}
