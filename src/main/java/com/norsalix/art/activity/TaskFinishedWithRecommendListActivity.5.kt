package com.norsalix.art.activity

import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.os.Bundle
import android.util.Log
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView
import com.bluelinelabs.logansquare.LoganSquare
import com.coloring.pages.color.games.by.number.R
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.ixvonix.lib.ActivityObserver
import com.ixvonix.lib.ActivityRunnable
import com.ixvonix.lib.AdController
import com.ixvonix.lib.AdLoaderViewModel
import com.ixvonix.lib.AdLoaderViewModelFactory
import com.ixvonix.lib.AdSwitch
import com.ixvonix.lib.AdViewModel
import com.ixvonix.lib.AdViewModelFactory
import com.ixvonix.lib.AppConfig
import com.ixvonix.lib.BillingViewModel
import com.ixvonix.lib.ChristmasDiscountViewModel
import com.ixvonix.lib.ConstellationTask
import com.ixvonix.lib.DailyJoyCloseListener
import com.ixvonix.lib.DailyJoyHideRunnable
import com.ixvonix.lib.DailyJoyShowRunnable
import com.ixvonix.lib.DailyQuestAnimatorListener
import com.ixvonix.lib.DailyTaskManager
import com.ixvonix.lib.DataStoreName
import com.ixvonix.lib.DataStoreUtils
import com.ixvonix.lib.DeviceUtils
import com.ixvonix.lib.DiscountRewardHelper
import com.ixvonix.lib.DiscountRewardType
import com.ixvonix.lib.DiscoverPopCloseListener
import com.ixvonix.lib.DiscoverPopShowRunnable
import com.ixvonix.lib.DisplayUtils
import com.ixvonix.lib.EnterTransitionListener
import com.ixvonix.lib.EventTracker
import com.ixvonix.lib.FeatureFlags
import com.ixvonix.lib.FinishActionClickListener
import com.ixvonix.lib.FinishButtonClickListener
import com.ixvonix.lib.FinishMenuClickListener
import com.ixvonix.lib.FinishObserver
import com.ixvonix.lib.FinishPageClickListener
import com.ixvonix.lib.FinishPreviewClickListener
import com.ixvonix.lib.FinishShareClickListener
import com.ixvonix.lib.FinishStateObserver
import com.ixvonix.lib.FinishTaskClickListener
import com.ixvonix.lib.GridSpacingItemDecoration
import com.ixvonix.lib.HalloweenDailyHelper
import com.ixvonix.lib.LeaveMessageWatcher
import com.ixvonix.lib.PaintingTaskObserver
import com.ixvonix.lib.PaintingTaskViewModel
import com.ixvonix.lib.PaintingTaskViewModelFactory
import com.ixvonix.lib.PrefsInitializer
import com.ixvonix.lib.PrefsUtils
import com.ixvonix.lib.PreviewRunnable
import com.ixvonix.lib.PreviewState
import com.ixvonix.lib.RecommendListViewModel
import com.ixvonix.lib.RecommendListViewModelFactory
import com.ixvonix.lib.RewardViewModel
import com.ixvonix.lib.StateObserver
import com.ixvonix.lib.TaskActionClickListener
import com.ixvonix.lib.TaskCallable
import com.ixvonix.lib.TaskCompletedCloseListener
import com.ixvonix.lib.TaskCompletedRewardCallback
import com.ixvonix.lib.TaskCompletedViewModel
import com.ixvonix.lib.TaskFinishRecommendAdapter
import com.ixvonix.lib.TaskFinishViewModel
import com.ixvonix.lib.TaskFinishViewModelFactory
import com.ixvonix.lib.TaskJob
import com.ixvonix.lib.TaskMilestoneTracker
import com.ixvonix.lib.TaskSingleObserver
import com.ixvonix.lib.TaskStatsViewModel
import com.ixvonix.lib.TaskStatsViewModelFactory
import com.ixvonix.lib.TimeFormatUtils
import com.ixvonix.lib.ViewActionClickListener
import com.ixvonix.lib.hw3
import com.ixvonix.lib.i8
import com.ixvonix.lib.n64
import com.ixvonix.lib.s64
import com.norsalix.art.PaintingApplication
import com.norsalix.art.activity.fragment.BonusRewardDialogFragment
import com.norsalix.art.activity.fragment.ChristmasDiscountDialogFragment
import com.norsalix.art.activity.fragment.ConstellationFinishDialogFragment
import com.norsalix.art.activity.fragment.DailyQuestRewardDialogFragment
import com.norsalix.art.ad.BannerAdView
import com.norsalix.art.model.BadgeEventInfo
import com.norsalix.art.model.CardEventInfo
import com.norsalix.art.model.CollectDialogViewModel
import com.norsalix.art.model.CollectDialogViewModelFactory
import com.norsalix.art.model.ConstellationInfo
import com.norsalix.art.model.PaintingTask
import com.norsalix.art.model.PaintingTaskBrief
import com.norsalix.art.model.PuzzleEventInfo
import com.norsalix.art.model.TaskFinishRecord
import com.norsalix.art.model.XmasSaveInfo
import com.norsalix.art.utils.FirebaseRemoteConfigManager
import com.norsalix.art.view.ItemClickCollectView
import com.norsalix.art.view.LoadingView
import com.norsalix.art.view.RewardNotifyView
import com.norsalix.art.view.WallpaperRecommendListGridLayoutManager
import com.norsalix.art.viewmodel.CurrentDailyTask
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import java.lang.ref.WeakReference
import java.util.ArrayList
import java.util.Date
import kotlin.jvm.internal.Ref
import kotlin.math.roundToInt

class TaskFinishedWithRecommendListActivity : BaseActivity() {
    companion object {
        @JvmField
        var isFinishPending = false
    }

    var cardNext1: CardView? = null
    var cardNext2: CardView? = null
    var clGreetingCard: ConstraintLayout? = null
    var isVipUser = false
    var etLeaveMessage: AppCompatEditText? = null
    var tvShare: AppCompatTextView? = null
    var tvDownloadVideo: AppCompatTextView? = null
    var ivPreviewAnimation: AppCompatImageView? = null
    var ivPreviewMask: AppCompatImageView? = null
    var clDailyQuest: ConstraintLayout? = null
    var previewBitmapRef: WeakReference<Bitmap>? = null
    var ivTagLabel: AppCompatImageView? = null
    var ivWatermark: AppCompatImageView? = null
    var ivVideoController: AppCompatImageView? = null
    var tvDiamondCount: AppCompatTextView? = null
    var isShowingInterstitial = false
    var tvAnimDiamondCount: AppCompatTextView? = null
    var ivLight: ImageView? = null
    var rlHintAnimation: RelativeLayout? = null
    var tvHintCount: AppCompatTextView? = null
    var mTvContinue: AppCompatTextView? = null
    var mIvContinueIcon: AppCompatImageView? = null
    var mViewWholeScreenMask: View? = null
    var mWallpaperRecommendListHeaderContainer: ConstraintLayout? = null
    var mWallpaperScrollerOverlay: View? = null
    lateinit var rvFinishWithRecommendTaskList: RecyclerView
    lateinit var loadingAdView: LoadingView
    lateinit var collectView: ItemClickCollectView
    var mAdapter: TaskFinishRecommendAdapter? = null
    var vRewardMask: View? = null
    lateinit var badgeQuestGuide: View
    var isContentShown = false
    var mIvGifCongratulations: AppCompatImageView? = null
    var isPreviewReady = false
    var clBottomContainer: View? = null
    var bannerAdView: BannerAdView? = null
    var isWatermarkRemoved = false
    var clContainer: ConstraintLayout? = null
    lateinit var model: TaskFinishViewModel
    var ivHeader: AppCompatImageView? = null
    lateinit var paintingTaskViewModel: PaintingTaskViewModel
    var isVideoPlaying = false
    var ivPreviewBg: AppCompatImageView? = null
    lateinit var taskStatsViewModel: TaskStatsViewModel
    var lottiePreviewAnimation: LottieAnimationView? = null
    lateinit var adViewModel: AdViewModel
    var shimmerViewContainer: ShimmerFrameLayout? = null
    lateinit var recommendViewModel: RecommendListViewModel
    var lottieBg: LottieAnimationView? = null
    lateinit var rewardViewModel: RewardViewModel
    var lottieFore: LottieAnimationView? = null
    lateinit var mBillingViewModel: BillingViewModel
    var ivDownloadVideo: AppCompatImageView? = null
    lateinit var adLoader: AdLoaderViewModel
    var tvContinue: AppCompatTextView? = null
    var loadingContinue: View? = null
    var recommendTaskBrief: PaintingTaskBrief? = null
    var tvMoreFeatures: AppCompatTextView? = null
    var pendingAction: (() -> Unit)? = null
    var viewMenu: View? = null
    var finishedTask: PaintingTask? = null
    var previewTimer: PreviewCountDownTimer? = null
    var tvSetAsWallpaper: AppCompatTextView? = null
    var ivDownload: AppCompatImageView? = null
    var isRewardShown = false
    var tvDownload: AppCompatTextView? = null
    var animationMode = 0
    var ivShare: AppCompatImageView? = null
    var diamondCount = 0
    var dailyQuestAnimator: ObjectAnimator? = null
    var tvNextTitle: AppCompatTextView? = null
    var loadTaskJob: TaskJob? = null
    var previewJob: TaskJob? = null
    var ivPreviewNext1: AppCompatImageView? = null
    var ivPreviewNext2: AppCompatImageView? = null
    val halloweenDailyHelperLazy: Lazy<HalloweenDailyHelper>
    val watermarkAdController: AdController
    var fromSource: String
    val interstitialAdController: AdController
    val christmasDiscountViewModelLazy: ViewModelLazy<ChristmasDiscountViewModel>
    val christmasDiscountRewardLazy: Lazy<DiscountRewardHelper>
    val taskHelperLazy: Lazy<Any?>
    val recommendTaskClickListener: RecommendTaskClickListener
    var previewState: PreviewState
    var isDiscountDialogShown = false
    val taskCompletedViewModelLazy: Lazy<TaskCompletedViewModel?>

    @SuppressLint("ClickableViewAccessibility")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // "Null" stands in for a missing extra; later branches compare against this exact string.
        val taskId = intent.getStringExtra("extra_id") ?: "Null"
        val key = PrefsUtils.getString(this@TaskFinishedWithRecommendListActivity, "pref2024EasterGreetingCardTaskId") == taskId
        halloweenDailyHelperLazy.value
        // The missing-extra fallback "Null" is skipped here in any letter case, so it never enters
        // the set.
        if (taskId.isNotEmpty() && taskId.lowercase() != "null") {
            val taskIdSet = PrefsUtils.getStringSet("prefHalloweenDailyAlreadyFinishTaskIdSet")
            if (!taskIdSet.contains(
                    taskId
                )
            ) {
                taskIdSet.add(taskId)
                PrefsUtils.putStringSet(
                    "prefHalloweenDailyAlreadyFinishTaskIdSet",
                    taskIdSet
                )
            }
        }
        // Stores true only while the finished-task set is still empty, which is before this task
        // is added to it further down.
        PrefsUtils.putBoolean(
            this@TaskFinishedWithRecommendListActivity,
            "prefFinishOneTask",
            PrefsUtils.getStringSet(this@TaskFinishedWithRecommendListActivity, "prefTaskFinishIdSet").size <= 0
        )
        isContentShown = key
        fromSource = intent.getStringExtra("from") ?: ""
        animationMode = intent.getIntExtra("extra_type", 0)
        isFinishPending = false

        val viewModelFactory = CollectDialogViewModelFactory(application)
        val viewModel = ViewModelProvider(this, viewModelFactory)[CollectDialogViewModel::class.java]
        // Only a real task id is counted toward milestones and constellation progress.
        if (taskId != "Null") {
            val pref = "prefTaskFinishIdSet"
            val taskIdSet = PrefsUtils.getStringSet(this, pref)
            // The set stops growing at 80 entries, so the milestone reports below fire at most
            // once per task count, and 80 is the last count that can be reached.
            if (taskIdSet.size < 80 && !taskIdSet.contains(
                    taskId
                )
            ) {
                taskIdSet.add(taskId)
                PrefsUtils.putStringSet(this, pref, taskIdSet)

                // Each count maps to one milestone code; counts with no branch, such as 6, 9 or
                // 11, report nothing here.
                when (taskIdSet.size) {
                    1 -> TaskMilestoneTracker.report(6)
                    2 -> TaskMilestoneTracker.report(7)
                    3 -> TaskMilestoneTracker.report(8)
                    4 -> TaskMilestoneTracker.report(9)
                    5 -> TaskMilestoneTracker.report(10)
                    7 -> TaskMilestoneTracker.report(12)
                    8 -> TaskMilestoneTracker.report(13)
                    10 -> TaskMilestoneTracker.report(14)
                    12 -> TaskMilestoneTracker.report(15)
                    15 -> TaskMilestoneTracker.report(16)
                    20 -> TaskMilestoneTracker.report(17)
                    25 -> TaskMilestoneTracker.report(18)
                    30 -> TaskMilestoneTracker.report(19)
                    40 -> TaskMilestoneTracker.report(20)
                    50 -> TaskMilestoneTracker.report(21)
                    70 -> TaskMilestoneTracker.report(22)
                    80 -> TaskMilestoneTracker.report(23)
                }

                val nowMillis = System.currentTimeMillis()
                // milestones reached within the first 72 hours after the first launch
                if (((nowMillis - PaintingApplication.getFirstLaunchTime()) / (1000 * 60 * 60).toLong()).toInt() <= 72) {
                    when (taskIdSet.size) {
                        4 -> TaskMilestoneTracker.report(24)
                        6 -> TaskMilestoneTracker.report(25)
                        8 -> TaskMilestoneTracker.report(26)
                        10 -> TaskMilestoneTracker.report(27)
                    }
                }
            }

            // The dialog appears once: both buttons set shownFinishDialog, and the check above
            // reads it first.
            ConstellationTask.values().firstOrNull { it.taskId == taskId }?.let { event ->
                ConstellationInfo.constellationInfo.finish(event)
                if (ConstellationInfo.constellationInfo.isAllFinished() && !ConstellationInfo.constellationInfo.shownFinishDialog) {
                    val fragment = ConstellationFinishDialogFragment()
                    // Not cancelable, so the flag is only set through onConfirm or onClose.
                    fragment.isCancelable = false
                    fragment.arguments = Bundle()
                    fragment.listener = object : ConstellationFinishDialogFragment.Listener {
                        override fun onConfirm() {
                            runBlocking {
                                ConstellationInfo.constellationInfo.shownFinishDialog = true
                            }
                        }

                        override fun onClose() {
                            runBlocking {
                                ConstellationInfo.constellationInfo.shownFinishDialog = true
                            }
                        }
                    }
                    fragment.show(supportFragmentManager, "constellations_finish")
                }
            }
        }
        // Mode 1 uses a wallpaper layout; every other mode uses the standard one.
        setContentView(
            if (animationMode == 1) {
                if (FeatureFlags.isNewWallpaperLayoutEnabled()) R.layout.activity_wallpaper_task_finished_with_recommend_new else R.layout.activity_wallpaper_task_finished_with_recommend
            } else {
                R.layout.activity_task_finished_with_recommend
            }
        )

        mTvContinue = findViewById(R.id.tv_floating_continue)
        if (FeatureFlags.isFloatingMenuEnabled()) {
            mIvContinueIcon = findViewById(
                resources.getIdentifier(
                    "iv_floating_continue",
                    "id",
                    packageName
                )
            )
        }
        mIvGifCongratulations = findViewById(R.id.iv_gif_congratulations)
        mTvContinue?.setOnClickListener(FinishPageClickListener(this, 0))
        mViewWholeScreenMask = findViewById(R.id.v_whole_screen_mask)
        // An empty click listener makes the mask take taps, so views beneath it cannot be clicked.
        mViewWholeScreenMask?.setOnClickListener {}
        mWallpaperRecommendListHeaderContainer =
            findViewById(R.id.cl_wallpaper_recommend_list_header)
        mWallpaperRecommendListHeaderContainer?.visibility =
            if (PaintingApplication.isRecommendListEnabled()) View.VISIBLE else View.GONE
        // Touch gestures on the overlay are passed on to the list: a fling becomes a vertical
        // fling with the sign flipped, and a drag becomes a scroll by the same distance.
        val wallpaperScroller = object : GestureDetector.SimpleOnGestureListener() {
            override fun onFling(e1: MotionEvent?, e2: MotionEvent, velocityX: Float, velocityY: Float): Boolean {
                rvFinishWithRecommendTaskList.fling(0, -velocityY.roundToInt())
                return super.onFling(e1, e2, velocityX, velocityY)
            }

            override fun onScroll(e1: MotionEvent?, e2: MotionEvent, distanceX: Float, distanceY: Float): Boolean {
                rvFinishWithRecommendTaskList.scrollBy(0, distanceY.roundToInt())
                return super.onScroll(e1, e2, distanceX, distanceY)
            }
        }

        val gestureDetector = GestureDetector(this, wallpaperScroller)
        mWallpaperScrollerOverlay = findViewById(R.id.v_wallpaper_scroll_helper)
        mWallpaperScrollerOverlay?.setOnTouchListener { _, event ->
            gestureDetector.onTouchEvent(event)
            // Returning false lets the touch continue to the views under the overlay.
            return@setOnTouchListener false
        }

        val eventId = if (key) "Easter" else null

        mAdapter = TaskFinishRecommendAdapter(eventId, this, PaintingApplication.isRecommendListEnabled(), animationMode)
        // Tablets show four columns and phones two; full-span rows use the full column count.
        val column = if (DeviceUtils.isTablet(this)) 4 else 2
        val layoutManager = if (animationMode == 1) {
            WallpaperRecommendListGridLayoutManager(this, column)
        } else {
            GridLayoutManager(column)
        }
        layoutManager.l1(1)
        // headers and full-span items take the whole row, task items take one column
        layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            // In mode 1 only position 0 and items the adapter marks as full-span fill the row.
            // Other modes also widen position 1 and the last item.
            override fun getSpanSize(position: Int): Int {
                return if (animationMode == 1) {
                    when {
                        position == 0 -> column
                        mAdapter?.isFullSpanItem(position) == true -> column
                        else -> 1
                    }
                } else {
                    when {
                        position == 0 -> column
                        position == 1 -> column
                        // If the adapter is null, the comparison is against null and never
                        // matches.
                        mAdapter?.itemCount?.minus(1) == position -> column
                        mAdapter?.isFullSpanItem(position) == true -> column
                        else -> 1
                    }
                }
            }
        }
        rvFinishWithRecommendTaskList = findViewById(R.id.rv_finish_with_recommend_list)
        mAdapter?.let {
            rvFinishWithRecommendTaskList.layoutManager = layoutManager
            val padding = resources.getDimensionPixelSize(R.dimen.task_brief_item_horizontal_half_margin)
            rvFinishWithRecommendTaskList.addItemDecoration(GridSpacingItemDecoration(padding))
        }
        val adapter = mAdapter
        adapter?.headerListener = object : TaskFinishRecommendAdapter.HeaderListener {
            override fun onGuideClick() {
                val recyclerView = rvFinishWithRecommendTaskList
                val container = clContainer
                // Scrolls down by one header height, or, if there is no container, by the part of
                // the list not yet scrolled past.
                val height = if (container != null) {
                    container.height
                } else {
                    recyclerView.height - rvFinishWithRecommendTaskList.computeVerticalScrollOffset()
                }
                recyclerView.smoothScrollBy(0, height)
                EventTracker.logEvent("FinishedRecommend_Guide_onClick")
            }

            // Runs when the header is bound. The header views exist only from this point, so every
            // lookup and listener that needs them is placed here.
            override fun onHeaderBound() {
                val activity = this@TaskFinishedWithRecommendListActivity
                // A missing id becomes "Null" for the view models and an empty string for the
                // share listeners.
                val finishTaskId = intent.getStringExtra("extra_id") ?: "Null"
                val from = intent.getStringExtra("from")
                val shareTaskId = intent.getStringExtra("extra_id") ?: ""
                val rewardNotifyView: RewardNotifyView = findViewById(R.id.reward_notify)
                vRewardMask = findViewById(resources.getIdentifier("v_reward_mask", "id", packageName))
                if (FeatureFlags.isLottieHeaderEnabled() && !isContentShown) {
                    lottieBg = mAdapter?.findHeaderView(R.id.la_bg) as LottieAnimationView?
                    lottieFore = mAdapter?.findHeaderView(R.id.la_fore) as LottieAnimationView?
                    shimmerViewContainer = mAdapter?.findHeaderView(R.id.shimmer_view_container) as? ShimmerFrameLayout
                } else if (FeatureFlags.isShimmerHeaderEnabled()) {
                    shimmerViewContainer = mAdapter?.findHeaderView(R.id.shimmer_view_container) as? ShimmerFrameLayout
                }
                if (isContentShown) {
                    etLeaveMessage = mAdapter?.findHeaderView(R.id.tv_leave_message) as AppCompatEditText?
                    clGreetingCard = mAdapter?.findHeaderView(R.id.tg_card) as ConstraintLayout?
                    etLeaveMessage?.addTextChangedListener(LeaveMessageWatcher(activity))
                }
                if (FeatureFlags.isNextPreviewEnabled()) {
                    tvNextTitle = mAdapter?.findHeaderView(resources.getIdentifier("tv_next_title", "id", packageName)) as AppCompatTextView?
                    ivPreviewNext1 = mAdapter?.findHeaderView(resources.getIdentifier("iv_preview_next_1", "id", packageName)) as AppCompatImageView?
                    ivPreviewNext2 = mAdapter?.findHeaderView(resources.getIdentifier("iv_preview_next_2", "id", packageName)) as AppCompatImageView?
                    cardNext1 = mAdapter?.findHeaderView(resources.getIdentifier("card_next_1", "id", packageName)) as CardView?
                    cardNext2 = mAdapter?.findHeaderView(resources.getIdentifier("card_next_2", "id", packageName)) as CardView?
                    ivPreviewNext1?.setOnClickListener(FinishPreviewClickListener(activity, 0))
                    ivPreviewNext2?.setOnClickListener(FinishPageClickListener(activity, 2))
                }
                loadingContinue = mAdapter?.findHeaderViewByName("loading_continue")
                tvContinue = findCachedViewById(R.id.tv_continue) as AppCompatTextView?
                tvContinue?.setOnClickListener(FinishButtonClickListener(activity, 0))
                (findCachedViewById(R.id.iv_close) as AppCompatImageView?)?.setOnClickListener(FinishMenuClickListener(activity, 1))
                tvMoreFeatures = findCachedViewById(R.id.tv_more_features) as AppCompatTextView?
                if (FeatureFlags.isFloatingMenuEnabled()) {
                    viewMenu = findViewById(resources.getIdentifier("view_menu", "id", packageName))
                }
                tvMoreFeatures?.setOnClickListener(FinishPreviewClickListener(activity, 1))
                (findCachedViewById(R.id.iv_set_as_wallpaper) as AppCompatImageView?)?.setOnClickListener(FinishActionClickListener(activity, 2))
                tvSetAsWallpaper = findCachedViewById(R.id.tv_set_as_wallpaper) as AppCompatTextView?
                tvSetAsWallpaper?.setOnClickListener(FinishPageClickListener(activity, 3))
                clContainer = mAdapter?.findHeaderView(R.id.cl_container) as ConstraintLayout?
                ivDownload = findCachedViewById(R.id.iv_download) as AppCompatImageView?
                ivDownload?.isEnabled = finishedTask != null
                ivDownload?.setOnClickListener(FinishButtonClickListener(activity, 1))
                tvDownload = findCachedViewById(R.id.tv_download) as AppCompatTextView?
                tvDownload?.isEnabled = finishedTask != null
                tvDownload?.setOnClickListener(FinishMenuClickListener(activity, 2))
                ivHeader = mAdapter?.findHeaderView(R.id.iv_header) as AppCompatImageView?
                ivPreviewBg = mAdapter?.findHeaderView(R.id.iv_preview_bg) as AppCompatImageView?
                lottiePreviewAnimation = findCachedViewById(R.id.lottie_preview_animation) as LottieAnimationView?
                tvDownloadVideo = findCachedViewById(R.id.tv_download_video) as AppCompatTextView?
                ivDownloadVideo = findCachedViewById(R.id.iv_download_video) as AppCompatImageView?
                ivDownloadVideo?.setOnClickListener(FinishPreviewClickListener(activity, 2))
                tvDownloadVideo?.setOnClickListener(FinishActionClickListener(activity, 0))
                ivShare = findCachedViewById(R.id.iv_share) as AppCompatImageView?
                ivShare?.isEnabled = finishedTask != null
                ivShare?.setOnClickListener(FinishShareClickListener(activity, shareTaskId, 1))
                tvShare = findCachedViewById(R.id.tv_share) as AppCompatTextView?
                tvShare?.isEnabled = finishedTask != null
                tvShare?.setOnClickListener(FinishTaskClickListener(activity, shareTaskId, 1))
                if (FeatureFlags.isBottomContainerEnabled()) {
                    clBottomContainer = mAdapter?.findHeaderViewByName("cl_bottom_container")
                    mAdapter?.findHeaderView(R.id.iv_arrow)?.let { arrow ->
                        arrow.setOnClickListener(ViewActionClickListener(2, activity, arrow))
                    }
                }
                bannerAdView = findCachedViewById(R.id.banner_ad) as BannerAdView?
                bannerAdView?.let { lifecycle.addObserver(it) }
                // Mode 2 clears the preview background and sets its aspect ratio to 4:3 by cloning
                // and then reapplying the container constraints.
                if (animationMode == 2) {
                    ivPreviewBg?.setImageResource(0)
                    val constraintSet = ConstraintSet()
                    constraintSet.clone(clContainer)
                    ivPreviewBg?.let { constraintSet.getConstraint(it.id).layout.dimensionRatio = "4:3" }
                    constraintSet.applyTo(clContainer)
                }
                ivTagLabel = mAdapter?.findHeaderView(R.id.iv_tag_label) as AppCompatImageView?
                val enableWaterMarkAD: Boolean = AppConfig.enableWaterMarkAD
                // With the watermark ad enabled, mode 1 reads the watermark from the activity
                // layout instead of from the header.
                ivWatermark = if (enableWaterMarkAD) {
                    if (animationMode != 1) {
                        mAdapter?.findHeaderView(R.id.iv_watermark) as AppCompatImageView?
                    } else {
                        findViewById(resources.getIdentifier("iv_watermark", "id", packageName))
                    }
                } else {
                    mAdapter?.findHeaderView(R.id.iv_watermark) as AppCompatImageView?
                }
                // Only the first matching branch attaches a listener; if none matches, the
                // watermark has no click handler.
                if (enableWaterMarkAD) {
                    EventTracker.logEvent("WaterMark_CloseButton_show")
                    ivWatermark?.setOnClickListener(FinishButtonClickListener(activity, 2))
                } else if (FeatureFlags.isWatermarkCloseEnabled() && animationMode != 1) {
                    EventTracker.logEvent("WaterMark_CloseButton_show")
                    ivWatermark?.setOnClickListener(FinishMenuClickListener(activity, 3))
                } else if (FeatureFlags.isNextPreviewEnabled()) {
                    EventTracker.logEvent("WaterMark_CloseButton_show")
                    ivWatermark?.setOnClickListener(FinishPreviewClickListener(activity, 3))
                    watermarkAdController.load(activity, null)
                }
                ivVideoController = findCachedViewById(R.id.iv_video_controller) as AppCompatImageView?
                if (FeatureFlags.isVideoControllerHidden()) {
                    ivVideoController?.visibility = View.INVISIBLE
                }
                ivVideoController?.setOnClickListener(TaskActionClickListener(1, activity, shareTaskId))
                runOnUiThread(ActivityRunnable(activity, 9))
                clDailyQuest = findCachedViewById(R.id.daily_quest) as ConstraintLayout?
                badgeQuestGuide = findViewById(R.id.badge_quest_guide)
                val diamondAddContainer = mAdapter?.findHeaderView(R.id.cl_diamond_add_container) as ConstraintLayout?
                if (diamondAddContainer != null) {
                    if (!AppConfig.enableDiamondAdd) {
                        diamondAddContainer.visibility = View.GONE
                    }
                    diamondAddContainer.setOnClickListener(FinishActionClickListener(activity, 1))
                }
                tvDiamondCount = mAdapter?.findHeaderView(R.id.tv_diamond_count) as AppCompatTextView?
                tvAnimDiamondCount = mAdapter?.findHeaderView(R.id.anim_diamond_count) as AppCompatTextView?
                ivLight = mAdapter?.findHeaderView(com.bytedance.R.id.light) as ImageView?
                rlHintAnimation = mAdapter?.findHeaderView(R.id.hint_animation) as RelativeLayout?
                tvHintCount = mAdapter?.findHeaderView(R.id.tv_hint_count) as AppCompatTextView?
                if (!AppConfig.enableDailyQuest) {
                    clDailyQuest?.visibility = View.GONE
                } else {
                    PrefsInitializer.ensureInitialized()
                    // Counts each time this page opens. The quest banner shows only for the first
                    // 10 opens, and the target grows with the count.
                    val questCount = PrefsUtils.getPrefs().getInt("prefDailyQuestCount", 0) + 1
                    PrefsUtils.putInt(questCount, "prefDailyQuestCount")
                    if (questCount <= 10) {
                        EventTracker.logEvent("DailyTask_Notification_onCreate")
                        if (!FeatureFlags.isNextPreviewEnabled()) {
                            clDailyQuest?.visibility = View.VISIBLE
                        }
                        // Example: on the 6th open the target is 10 without the preview flag and 7
                        // with it; on the 1st open it is 1 with the flag and 3 without.
                        var target = 3
                        if (FeatureFlags.isNextPreviewEnabled()) {
                            if (questCount <= 1) {
                                target = 1
                            } else if (questCount > 3) {
                                target = if (questCount > 5) {
                                    if (questCount <= 7) 7 else 10
                                } else {
                                    5
                                }
                            }
                        } else if (questCount > 3) {
                            target = if (questCount > 5) 10 else 5
                        }
                        val desc = clDailyQuest?.findViewById<TextView>(R.id.desc)
                        val progressText = clDailyQuest?.findViewById<TextView>(R.id.tv_progress)
                        val progressBar = clDailyQuest?.findViewById<ProgressBar>(R.id.daily_progress)
                        desc?.text = getString(R.string.daily_quest_des, target)
                        progressText?.text = getString(R.string.m_over_n, questCount, target)
                        progressBar?.max = target
                        progressBar?.progress = questCount
                        // A non-null cast; it throws if the daily_quest view is missing while
                        // daily quests are enabled.
                        val dailyQuest = clDailyQuest as ConstraintLayout
                        val animator = ObjectAnimator.ofFloat(dailyQuest, "alpha", 1.0f, 0.0f)
                        dailyQuestAnimator = animator
                        dailyQuestAnimator?.duration = 1000L
                        // The banner stays fully visible for 4 s and then fades out over 1 s.
                        dailyQuestAnimator?.startDelay = 4000L
                        dailyQuestAnimator?.addListener(DailyQuestAnimatorListener(activity))
                        dailyQuestAnimator?.start()
                    } else {
                        clDailyQuest?.visibility = View.GONE
                    }
                }
                val withTransition = intent.getBooleanExtra("extra_transition", false)
                // Shared-element entry is postponed only in modes 0 and 2, and only when the
                // caller asked for a transition.
                if ((animationMode == 0 || animationMode == 2) && withTransition) {
                    supportPostponeEnterTransition()
                    window.sharedElementEnterTransition.addListener(EnterTransitionListener(activity))
                }
                ivPreviewAnimation = findCachedViewById(R.id.iv_preview_animation) as AppCompatImageView?
                rvFinishWithRecommendTaskList.post(PreviewRunnable(activity, shareTaskId, withTransition, 1))
                val maskId = resources.getIdentifier("iv_preview_mask", "id", packageName)
                ivPreviewMask = mAdapter?.findHeaderView(maskId) as AppCompatImageView?
                model = ViewModelProvider(activity, TaskFinishViewModelFactory(application, finishTaskId))[TaskFinishViewModel::class.java]
                // Both branches set isVipUser the same way; the first one blocks the thread while
                // it reads.
                if (enableWaterMarkAD) {
                    runBlocking {
                        isVipUser = mBillingViewModel.isAdFree()
                    }
                } else {
                    isVipUser = mBillingViewModel.isAdFree()
                }
                initPreviewImage()
                initActionButtons()
                refreshDiamondViews()
                val closeListener = InterstitialCloseListener(activity)
                var interstitialShown = false
                // isShowingInterstitial stays true if the ad can be shown but is not loaded yet;
                // it is cleared only after a successful show.
                if (AdSwitch.isEnabled && interstitialAdController.canShow(true)) {
                    isShowingInterstitial = true
                    if (interstitialAdController.isLoaded()) {
                        interstitialAdController.show(activity, closeListener)
                        interstitialShown = true
                    }
                    if (interstitialShown) {
                        isShowingInterstitial = false
                        EventTracker.logInterstitialShown("finish")
                    }
                }
                mBillingViewModel.adFreeLiveData.observe(activity, ActivityObserver(activity, 8))
                mBillingViewModel.subscriptionLiveData.observe(activity, FinishObserver(activity, 1))
                val statsFactory = TaskStatsViewModelFactory(application)
                taskStatsViewModel = ViewModelProvider(activity, statsFactory)[TaskStatsViewModel::class.java]
                taskStatsViewModel.statsLiveData.observe(activity, FinishStateObserver(activity, 1))
                val adFactory = AdViewModelFactory(application)
                adViewModel = ViewModelProvider(activity, adFactory)[AdViewModel::class.java]
                val paintingTaskFactory = PaintingTaskViewModelFactory(application, finishTaskId)
                paintingTaskViewModel = ViewModelProvider(activity, paintingTaskFactory)[PaintingTaskViewModel::class.java]
                paintingTaskViewModel.getTaskLiveData().observe(activity, PaintingTaskObserver(activity, activity, finishTaskId, from))
                loadTaskInfo()
                // Loads the task off the main thread and delivers the result back on the main
                // scheduler to TaskSingleObserver.
                val subscribed = n64(TaskCallable(0, activity, finishTaskId)).o0(hw3.c)
                val mainScheduler = i8.a()
                s64(subscribed, mainScheduler).i0(TaskSingleObserver(activity, finishTaskId))
                XmasSaveInfo.save(activity, from ?: "", finishTaskId)
                TaskMilestoneTracker.report(5)
                // An unlisted source logs no per-source create event.
                val eventPrefix = when (from) {
                    "module_detail" -> "Collection"
                    "easter" -> "EasterEvent"
                    "theme_detail" -> "Theme"
                    "badge_event" -> "BadgeEvent"
                    "badge_quest" -> "CollectionCategory"
                    "voting" -> "VoteEvent"
                    "puzzle_event" -> "PuzzleEvent"
                    "gallery" -> "Gallery"
                    "constellations" -> "GachaEvent"
                    "spd" -> "StPatrickEvent"
                    "ugc" -> "UGC"
                    "daily" -> "Daily"
                    "princess_event" -> "PrincessEvent"
                    "card_event" -> "CardEvent"
                    "furious_racing" -> "RacingEvent"
                    else -> null
                }
                // These sources use the "_TaskFinishedActivity" suffix and all others use
                // "_TaskFinish", for example "Theme_TaskFinish_onCreate".
                val eventSuffix = when (from) {
                    "module_detail", "voting", "gallery", "spd", "ugc", "daily" -> "_TaskFinishedActivity"
                    else -> "_TaskFinish"
                }
                if (eventPrefix != null) {
                    val eventName = eventPrefix + eventSuffix + "_onCreate"
                    val bundle = Bundle().apply {
                        putString("cardName", finishTaskId)
                    }
                    when (from) {
                        "theme_detail" -> {
                            bundle.putString("themeKey", intent.getStringExtra("extra_theme_key") ?: "")
                        }
                        "badge_event" -> {
                            // If the task is in several badge events, the last one matched in map
                            // order sets eventKey.
                            for (info in BadgeEventInfo.badgeInfoMap.values) {
                                if (info.resList.map { it.id }.contains(finishTaskId)) {
                                    bundle.putString("eventKey", info.id ?: "")
                                }
                            }
                        }
                        "puzzle_event" -> {
                            for (info in PuzzleEventInfo.puzzleInfoMap.values) {
                                // Only events from the server are checked for the key.
                                if (info.isFromServer) {
                                    if (info.resList.map { it.id }.contains(finishTaskId)) {
                                        bundle.putString("eventKey", info.id ?: "")
                                    }
                                }
                            }
                        }
                        "card_event" -> {
                            // Logs a separate card event for every card event that holds this
                            // task, in addition to the main event.
                            for (info in CardEventInfo.cardInfoMap.values) {
                                if (info.resList.map { it.id }.contains(finishTaskId)) {
                                    val cardBundle = Bundle()
                                    cardBundle.putString("eventKey", info.id ?: "")
                                    EventTracker.logEvent(cardBundle, "CardEvent_PaintingTask_onCreate")
                                }
                            }
                        }
                    }
                    EventTracker.logEvent(bundle, eventName)
                }
                when (from) {
                    "exhibition" -> {
                        val bundle = Bundle()
                        bundle.putString("cardName", finishTaskId)
                        EventTracker.logEvent(bundle, "Exhibition_TaskFinish_onCreate")
                    }
                    "luckyFlop" -> {
                        val bundle = Bundle()
                        bundle.putString("cardName", finishTaskId)
                        EventTracker.logEvent(bundle, "Flop_TaskFinish_onCreate")
                    }
                    "module_detail" -> {
                        if (FeatureFlags.isModuleDailyEnabled()) {
                            val bundle = Bundle()
                            // A missing stored value gives null, and the count becomes 0.
                            val records: List<TaskFinishRecord>? = Gson().fromJson(
                                PrefsUtils.getString("prefTodayDoneTask"),
                                object : TypeToken<List<TaskFinishRecord>>() {}.type
                            )
                            val count = records?.filter {
                                TimeFormatUtils.formatDate(it.finishDate, 2) == TimeFormatUtils.today() && it.owner == "module_detail"
                            }?.size ?: 0
                            bundle.putInt("count", count)
                            EventTracker.logEvent(bundle, "Daily_TaskFinish_onCreate")
                        }
                    }
                }
                showGuideIfNeeded()
                // The Christmas discount dialog is kept back when an interstitial was just shown.
                if (!interstitialShown) {
                    if (ChristmasDiscountDialogFragment.isAvailable()) {
                        val dialog = ChristmasDiscountDialogFragment()
                        dialog.isCancelable = false
                        dialog.rewardHelper = christmasDiscountRewardLazy.value
                        dialog.show(supportFragmentManager, "christmas_discount_dialog")
                    }
                }
                adapter.taskClickListener = recommendTaskClickListener
                EventTracker.logEvent("FinishedRecommend_Guide_onCreate")
            }
        }
        rvFinishWithRecommendTaskList.adapter = mAdapter
        // Removes the side margins and sets the tile background when there is no recommend grid
        // next to the header.
        if (animationMode == 1 || isContentShown || !PaintingApplication.isRecommendListEnabled()) {
            (rvFinishWithRecommendTaskList.layoutParams as ViewGroup.MarginLayoutParams).apply {
                leftMargin = 0
                rightMargin = 0
            }.also { params ->
                rvFinishWithRecommendTaskList.layoutParams = params
            }
            findViewById<View>(R.id.cl_container).setBackgroundResource(
                R.drawable.task_finish_tile_bg
            )
        }


        if (PaintingApplication.isRecommendListEnabled()) {
            rvFinishWithRecommendTaskList.addOnScrollListener(RecommendListScrollListener(layoutManager, this))
        }

        // The recommend list loads only when it is enabled and the task is not the Easter card.
        if (!(FeatureFlags.isRecommendListDisabled() || !PaintingApplication.isRecommendListEnabled() || eventId != null)) {
            recommendViewModel =
                ViewModelProvider(this, RecommendListViewModelFactory(application, "", "recommend", false)).get(RecommendListViewModel::class.java).also {
                    it.loadRecommendList(taskId).observe(this, FinishObserver(this, 0))
                }
            val param = Bundle().apply {
                putString(
                    "from",
                    "finish"
                )
            }
            EventTracker.logEvent(param, "RecommendList_onCreate")
        }
        // With the bottom container on, this replaces the recommendViewModel set above and watches
        // it with another observer.
        if (FeatureFlags.isBottomContainerEnabled()) {
            recommendViewModel =
                ViewModelProvider(this, RecommendListViewModelFactory(application, "", "recommend", false)).get(RecommendListViewModel::class.java).also {
                    it.loadRecommendList(taskId).observe(this, FinishStateObserver(this, 0))
                }
        }
        rewardViewModel = ViewModelProvider(this).get(RewardViewModel::class.java)
        rewardViewModel.getRewardLiveData().observe(this, StateObserver(this, 3))
        mBillingViewModel = ViewModelProvider(this).get(BillingViewModel::class.java)

        // Initialize the loading ad view
        loadingAdView = findViewById(R.id.loading_ad)
        // Initialize the collect view
        collectView = findViewById(R.id.collect_view)


        val factory = AdLoaderViewModelFactory(application)
        adLoader = ViewModelProvider(this, factory)[AdLoaderViewModel::class.java]

        val dailyDate = intent.getStringExtra("daily_date")
        Log.i("out", "date=========" + intent.getStringExtra("daily_date"))
        if (!dailyDate.isNullOrEmpty()) {
            if (FeatureFlags.dailyDateRecordEnabled) {
                dailyTaskManager().markDailyFinished(this, dailyDate)
            }
            when {
                FeatureFlags.isColorizeDailyEnabled() -> {
                    val bundle = Bundle().apply {
                        putString("cardName", taskId)
                    }
                    EventTracker.logEvent(bundle, "ColorizeDaily_TaskFinish_onCreate")
                }
                else -> {
                    val eventKey =
                        if (FeatureFlags.isDailyFinishEventEnabled() || FeatureFlags.isDailyCountEventEnabled()) "Daily_TaskFinish_onCreate"
                        else "daily_TaskFinishedActivity_onCreate"
                    val bundle = Bundle()
                    if (FeatureFlags.isDailyCountEnabled() || FeatureFlags.isDailyCountEventEnabled()) {
                        val dailyManager = dailyTaskManager()
                        // The stored daily count applies only if its date is today; otherwise
                        // counting starts from zero. The logged value includes this finish, so a
                        // stored 2 logs 3.
                        val countPref = PrefsUtils.getString(this, "prefCurrentDayFinishTaskCount") ?: ""
                        var finishedCount = 0L
                        if (countPref.isNotEmpty()) {
                            val currentTask = LoganSquare.parse(countPref, CurrentDailyTask::class.java)
                            if (currentTask.date == dailyManager.simpleDateFormat.format(Date())) {
                                finishedCount = currentTask.count
                            }
                        }
                        bundle.putLong("count", finishedCount + 1L)
                    } else {
                        bundle.putString("cardName", taskId)
                    }
                    EventTracker.logEvent(bundle, eventKey)
                    val manager = dailyTaskManager()
                    if (FeatureFlags.isDailyCountEnabled() || FeatureFlags.isDailyCountEventEnabled()) {
                        val taskPref = PrefsUtils.getString(this, "prefCurrentDayFinishTaskCount")
                        val taskInfo = if (taskPref.isNullOrEmpty()) CurrentDailyTask(0) else LoganSquare.parse(taskPref, CurrentDailyTask::class.java)
                        // A new day resets the count to 1 and records today's date.
                        if (taskInfo.date == manager.simpleDateFormat.format(Date())) {
                            taskInfo.count += 1L
                        } else {
                            taskInfo.date = manager.simpleDateFormat.format(Date())
                            taskInfo.count = 1L
                        }
                        PrefsUtils.putString(this, "prefCurrentDayFinishTaskCount", LoganSquare.serialize(taskInfo))
                    }
                }
            }
        }

        if (fromSource == "news_page") {
            val bundle = Bundle().apply {
                putString("cardName", taskId)
            }
            EventTracker.logEvent(bundle, "Newspage_TaskFinished_onCreate")
        }
        if (PrefsUtils.getStringSet("prefBonusTaskIdSet").contains(taskId)) {
            EventTracker.logEvent("TaskFinished_Bonus_onCreate")
        }

        var listTaskFinish: ArrayList<TaskFinishRecord>? = null
        try {
            val records: List<TaskFinishRecord>? = Gson().fromJson(
                PrefsUtils.getString("prefTodayDoneTask"),
                object : TypeToken<List<TaskFinishRecord>>() {}.type
            )
            // Keeps only today's records; the rewrite below prunes older days, but only when at
            // least one record from today remains.
            listTaskFinish = records?.filterTo(ArrayList<TaskFinishRecord>()) {
                TimeFormatUtils.formatDate(it.finishDate, 2) == TimeFormatUtils.today()
            }
        } catch (e: Exception) {
            // unreadable records count as none
            listTaskFinish = null
        }
        listTaskFinish?.let {
            if (it.isNotEmpty()) {
                val jsonList = Gson().toJson(it)
                PrefsUtils.putString("prefTodayDoneTask", jsonList)
            }
        }

        val sizeTask = listTaskFinish?.size ?: 0
        if (FeatureFlags.isBonusRewardEnabled() || FeatureFlags.isBonusRewardAltEnabled()) {
            // The bonus dialog shows only when today's count equals the remote value exactly, so
            // it appears once per day at that count.
            if (sizeTask == FirebaseRemoteConfigManager.getInstance().getBonusTaskCount()) {
                BonusRewardDialogFragment().show(supportFragmentManager, "BonusRewardDialog")
            }
        }

        if (AppConfig.enableDailyJoyPop && !FeatureFlags.isDailyCountEnabled()) {
            val finishTaskId = intent.getStringExtra("extra_id")
            // Only a module_detail record for this exact task triggers the pop.
            val record = listTaskFinish?.findLast { it.owner == "module_detail" && it.taskId == finishTaskId }
            if (record != null) {
                val popContainer = Ref.ObjectRef<View?>()
                popContainer.element = findViewById(resources.getIdentifier("pop_container", "id", packageName))
                val unlockDailyJoy = findViewById<ShimmerFrameLayout>(resources.getIdentifier("fl_unlock_daily_joy", "id", packageName))
                if (unlockDailyJoy != null) {
                    // Falls back to animating the pop view itself when there is no separate
                    // container.
                    if (popContainer.element == null) {
                        popContainer.element = unlockDailyJoy
                    }
                    // The pop starts 110 dp off screen and slides in 400 ms later.
                    val hiddenOffset = -DisplayUtils.dpToPx(110.0f)
                    val popAnimator = Ref.ObjectRef<Any?>()
                    (popContainer.element as View).postDelayed(
                        DailyJoyShowRunnable(popContainer, popAnimator, hiddenOffset, unlockDailyJoy),
                        400L
                    )
                    // The outer condition requires this flag to be off, so the hide runnable and
                    // the tv_go listener are never set up from here.
                    if (FeatureFlags.isDailyCountEnabled()) {
                        (popContainer.element as View).postDelayed(
                            DailyJoyHideRunnable(this, popContainer, popAnimator, unlockDailyJoy),
                            5000L
                        )
                    }
                    unlockDailyJoy.findViewById<View>(resources.getIdentifier("iv_close", "id", packageName))
                        ?.setOnClickListener(DailyJoyCloseListener(popContainer, hiddenOffset))
                    if (FeatureFlags.isDailyCountEnabled()) {
                        unlockDailyJoy.findViewById<View>(resources.getIdentifier("tv_go", "id", packageName))
                            ?.setOnClickListener(FinishShareClickListener(this, finishTaskId, 0))
                    } else {
                        unlockDailyJoy.setOnClickListener(FinishTaskClickListener(this, finishTaskId, 0))
                    }
                }
            }
        }

        val doneCount = listTaskFinish?.size ?: 0
        // Shows only on the second task finished today.
        if (AppConfig.enableDiscoverPop && doneCount == 2) {
            val view = findViewById<View>(resources.getIdentifier("discover_pop_view", "id", packageName))
            if (view != null) {
                val hiddenOffset = -DisplayUtils.dpToPx(110.0f)
                view.setOnClickListener(FinishMenuClickListener(this, 0))
                view.findViewById<View>(resources.getIdentifier("iv_discover_close", "id", packageName))
                    ?.setOnClickListener(DiscoverPopCloseListener(view, hiddenOffset))
                view.post(DiscoverPopShowRunnable(hiddenOffset, view, this))
                EventTracker.logEvent("TaskFinish_DailyPopup_onCreate")
            }
        }

        if (FeatureFlags.isTaskCompletedPopupEnabled()) {
            val view = findViewById<View>(resources.getIdentifier("task_completed_layout", "id", packageName))
            if (view != null) {
                val hiddenOffset = -DisplayUtils.dpToPx(110.0f)
                view.setOnClickListener(FinishPageClickListener(this, 1))
                view.findViewById<View>(resources.getIdentifier("iv_close", "id", packageName))
                    ?.setOnClickListener(TaskCompletedCloseListener(view, hiddenOffset))
                val state = taskCompletedViewModelLazy.value
                state?.rewardLiveData?.let { rewardLiveData ->
                    val showReward = TaskCompletedRewardCallback(hiddenOffset, view, this)
                    rewardLiveData.observe(this) { showReward(it) }
                }
                taskCompletedViewModelLazy.value?.loadReward()
            }
        }

        val eventFinishedTaskIdsSize: Int = listTaskFinish?.size ?: 0

        var guess_me = 0

        if (!mBillingViewModel.isSubscribed()) {
            if (FeatureFlags.isModuleDailyEnabled() || FeatureFlags.isDailyCountEnabled()) {
                // daily quest
                val todayDone = TimeFormatUtils.formatDate(System.currentTimeMillis(), 2)
                // Reward type 2 applies at 4 finishes today and type 1 at 1 finish, each only if
                // that day's notice was already shown.
                if (eventFinishedTaskIdsSize == 4 && PrefsUtils.getString("prefDailyQuestSecondNoticeShownDate") == todayDone) {
                    guess_me = 2
                } else if (eventFinishedTaskIdsSize == 1 && PrefsUtils.getString("prefDailyQuestNoticeShownDate") == todayDone) {
                    guess_me = 1
                }
            } else if (FeatureFlags.isRewardTaskEnabled()) {
                var taskIdSet = PrefsUtils.getStringSet("prefRewardTaskIds")
                val guess_me1 = intent.getStringExtra("extra_id") ?: ""
                // Each reward task id is consumed once; it is removed before the dialog is shown,
                // so reopening the page gives no second reward.
                if (taskIdSet.contains(guess_me1)) {
                    taskIdSet.remove(guess_me1)
                    PrefsUtils.putStringSet(
                        "prefRewardTaskIds",
                        taskIdSet
                    )
                    guess_me = 1
                }
            }
        }

        if (guess_me > 0) {
            DailyQuestRewardDialogFragment().apply {
                isCancelable = false
                arguments = Bundle().apply {
                    putInt("count", guess_me)
                }
            }.show(supportFragmentManager, "DailyQuestRewardDialog")
        }

        if (FeatureFlags.isChristmasDiscountEnabled()) {
            // The stored index is the last reward used, so the next reward is checked; an index
            // out of range is treated as UNKNOWN.
            lifecycleScope.launch(Dispatchers.IO) {
                val activity = this@TaskFinishedWithRecommendListActivity
                val rewardIndex = DataStoreUtils.getValueFlow(
                    activity,
                    DataStoreName.REWARD_DATA,
                    "prefChristmasDiscountRewardConfig",
                    0
                ).first()
                christmasDiscountViewModelLazy.value
                val nextIndex = rewardIndex + 1
                val rewardType = if (nextIndex >= 0 && nextIndex < ChristmasDiscountDialogFragment.getRewardList().size) {
                    ChristmasDiscountDialogFragment.getRewardList()[nextIndex].type
                } else {
                    DiscountRewardType.UNKNOWN
                }
                if (rewardType == DiscountRewardType.HINT_1) {
                    // The view change goes back to the main thread because this block runs on IO.
                    withContext(Dispatchers.Main) {
                        rlHintAnimation?.visibility = View.VISIBLE
                    }
                }
            }
        }

    }
}
