/*
 * Shows the screen that follows a finished coloring task. It records the finish in preferences,
 * sends milestone and analytics events, and builds a grid: a header from FinishScreenAdapter holds
 * the finished picture, the action buttons and optional cards, and recommended tasks fill the rows
 * below. onCreate picks the layout and wires the list, but most views, view models and ads are set
 * up later, in the adapter's onHeaderInflated callback, because those views exist only once the
 * header has been inflated. The frame-by-frame replay runs on a java.util.Timer thread and sends
 * each bitmap back to the UI thread; isAnimating is the shared flag that stops it, and onStop and
 * onStart use it to pause and resume. Saving, sharing and video export run on the RxJava io
 * scheduler after a storage permission check, and some of them wait for an interstitial through
 * the onComplete field; leaving goes through onContinueClicked and navigateAfterFinish.
 */
package com.norsalix.art.activity

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Rect
import android.graphics.drawable.AnimationDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.CountDownTimer
import android.text.TextUtils
import android.util.Log
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.activity.ComponentActivity
import androidx.activity.viewModels
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.app.ActivityCompat
import androidx.core.app.ShareCompat
import androidx.core.content.FileProvider
import androidx.core.os.bundleOf
import androidx.core.text.HtmlCompat
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieCompositionFactory
import com.bluelinelabs.logansquare.LoganSquare
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.coloring.pages.color.games.by.number.R
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.ixvonix.lib.ActivityBinding
import com.ixvonix.lib.ActivityTaskRunnable
import com.ixvonix.lib.AdConfig
import com.ixvonix.lib.AdController
import com.ixvonix.lib.AdControllers
import com.ixvonix.lib.AdLoaderViewModel
import com.ixvonix.lib.AdLoaderViewModelFactory
import com.ixvonix.lib.AdManager
import com.ixvonix.lib.AdSwitch
import com.ixvonix.lib.AdViewModel
import com.ixvonix.lib.AdViewModelFactory
import com.ixvonix.lib.Analytics
import com.ixvonix.lib.AnalyticsViewModel
import com.ixvonix.lib.AnimationStopRunnable
import com.ixvonix.lib.AppConfig
import com.ixvonix.lib.Badge
import com.ixvonix.lib.BadgeFeature
import com.ixvonix.lib.BadgeGuideClickListener
import com.ixvonix.lib.BadgeViewModel
import com.ixvonix.lib.BadgeViewModelFactory
import com.ixvonix.lib.BillingViewModel
import com.ixvonix.lib.BitmapRunnable
import com.ixvonix.lib.ChristmasDiscountViewModel
import com.ixvonix.lib.ComponentLookup
import com.ixvonix.lib.ConfigKey
import com.ixvonix.lib.Constellations
import com.ixvonix.lib.ContentLoader
import com.ixvonix.lib.ContextUtils
import com.ixvonix.lib.ContinueAdCallback
import com.ixvonix.lib.DailyJoyCloseListener
import com.ixvonix.lib.DailyJoyHideRunnable
import com.ixvonix.lib.DailyJoyShowRunnable
import com.ixvonix.lib.DailyQuestAnimatorListener
import com.ixvonix.lib.DailyQuestHelper
import com.ixvonix.lib.DailyTaskManager
import com.ixvonix.lib.DeviceUtils
import com.ixvonix.lib.DiamondViewModel
import com.ixvonix.lib.DiscountType
import com.ixvonix.lib.DiscoverPopCloseListener
import com.ixvonix.lib.DiscoverPopShowRunnable
import com.ixvonix.lib.DownloadObserver
import com.ixvonix.lib.EasterRewardListener
import com.ixvonix.lib.EnterTransitionListener
import com.ixvonix.lib.ErrorLogger
import com.ixvonix.lib.EventDataSource
import com.ixvonix.lib.EventViewModelFactory
import com.ixvonix.lib.EventRepository
import com.ixvonix.lib.EventUnlockObserver
import com.ixvonix.lib.FeatureFlags
import com.ixvonix.lib.FileUtils
import com.ixvonix.lib.FinishActionClickListener
import com.ixvonix.lib.FinishButtonClickListener
import com.ixvonix.lib.FinishMenuClickListener
import com.ixvonix.lib.FinishObserver
import com.ixvonix.lib.FinishPageClickListener
import com.ixvonix.lib.FinishPageDelegate
import com.ixvonix.lib.FinishPreviewClickListener
import com.ixvonix.lib.FinishScreenAdapter
import com.ixvonix.lib.FinishShareClickListener
import com.ixvonix.lib.FinishStateObserver
import com.ixvonix.lib.FinishTaskClickListener
import com.ixvonix.lib.GifLoader
import com.ixvonix.lib.GifSaveConsumer
import com.ixvonix.lib.GifSource
import com.ixvonix.lib.GridSpacingItemDecoration
import com.ixvonix.lib.HalloweenDailyHelper
import com.ixvonix.lib.HideOnEndListener
import com.ixvonix.lib.HintAnimationListener
import com.ixvonix.lib.HintRewardViewModel
import com.ixvonix.lib.InterstitialHelper
import com.ixvonix.lib.JigsawNavigator
import com.ixvonix.lib.LeaveMessageWatcher
import com.ixvonix.lib.LocalDataStore
import com.ixvonix.lib.LogUtils
import com.ixvonix.lib.PageLoader
import com.ixvonix.lib.PaintingFrameRenderer
import com.ixvonix.lib.PaintingNavigator
import com.ixvonix.lib.PaintingTaskObserver
import com.ixvonix.lib.PaintingTaskViewModel
import com.ixvonix.lib.PaintingTaskViewModelFactory
import com.ixvonix.lib.PermissionUtils
import com.ixvonix.lib.PixelUtils
import com.ixvonix.lib.PrefsInitializer
import com.ixvonix.lib.PrefsStore
import com.ixvonix.lib.PrefsUtils
import com.ixvonix.lib.PreviewRunnable
import com.ixvonix.lib.PreviewState
import com.ixvonix.lib.RateUsDialog
import com.ixvonix.lib.RecommendListHelper
import com.ixvonix.lib.TaskViewModel
import com.ixvonix.lib.TaskViewModelFactory
import com.ixvonix.lib.RecommendLoader
import com.ixvonix.lib.ResourceUtil
import com.ixvonix.lib.RewardViewModel
import com.ixvonix.lib.RunnableDispatcher
import com.ixvonix.lib.SaveImageOnSubscribe
import com.ixvonix.lib.ShareConsumer
import com.ixvonix.lib.ShareGreetListener
import com.ixvonix.lib.ShareManager
import com.ixvonix.lib.SpecialShareSource
import com.ixvonix.lib.StateObserver
import com.ixvonix.lib.TaskCallable
import com.ixvonix.lib.TaskCompletedCloseListener
import com.ixvonix.lib.TaskCompletedRewardCallback
import com.ixvonix.lib.TaskCompletedViewModel
import com.ixvonix.lib.TaskDetailViewModel
import com.ixvonix.lib.TaskEntryPoint
import com.ixvonix.lib.TaskFinishHelper
import com.ixvonix.lib.TaskFinishViewModel
import com.ixvonix.lib.TaskFinishViewModelFactory
import com.ixvonix.lib.TaskJob
import com.ixvonix.lib.TaskMilestoneTracker
import com.ixvonix.lib.TaskModel
import com.ixvonix.lib.TaskObserver
import com.ixvonix.lib.TaskSingleObserver
import com.ixvonix.lib.TaskStatsViewModel
import com.ixvonix.lib.TaskStatsViewModelFactory
import com.ixvonix.lib.TextScaleAnimatorListener
import com.ixvonix.lib.TimeFormatUtils
import com.ixvonix.lib.ToastUtils
import com.ixvonix.lib.UnlockTaskViewModel
import com.ixvonix.lib.VideoEncoder
import com.ixvonix.lib.VideoFrameRenderer
import com.ixvonix.lib.ViewActionClickListener
import com.ixvonix.lib.ViewClickHandler
import com.ixvonix.lib.ViewStateObserver
import com.norsalix.art.PaintingApplication
import com.norsalix.art.activity.fragment.BonusRewardDialogFragment
import com.norsalix.art.activity.fragment.ChristmasDiscountDialogFragment
import com.norsalix.art.activity.fragment.ConstellationFinishDialogFragment
import com.norsalix.art.activity.fragment.DailyQuestRewardDialogFragment
import com.norsalix.art.activity.fragment.RemoveMarkDialog
import com.norsalix.art.activity.fragment.ShareGreetDialogFragment
import com.norsalix.art.ad.BannerAdView
import com.norsalix.art.database.entity.UnlockTaskInfo
import com.norsalix.art.model.BadgeEventInfo
import com.norsalix.art.model.CardEventInfo
import com.norsalix.art.model.CollectDialogViewModel
import com.norsalix.art.model.CollectDialogViewModelFactory
import com.norsalix.art.model.ConstellationInfo
import com.norsalix.art.model.Group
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
import com.safedk.android.analytics.brandsafety.BrandSafetyUtils
import com.safedk.android.analytics.brandsafety.DetectTouchUtils
import com.safedk.android.utils.Logger
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.SingleEmitter
import io.reactivex.SingleObserver
import io.reactivex.SingleOnSubscribe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.Serializable
import java.lang.ref.WeakReference
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.LinkedHashSet
import java.util.Locale
import java.util.Timer
import java.util.TimerTask
import kotlin.jvm.internal.Ref
import kotlin.math.roundToInt
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext

/**
 * Keeps its state in public fields, and many listeners, observers and runnables built in onCreate
 * and onHeaderInflated are given the activity itself rather than single values. Changing a field's
 * name or type therefore reaches beyond this class.
 */
class TaskFinishedWithRecommendListActivity : BaseActivity() {

    companion object {
        var isStaticFlag: Boolean = false

        // Slides the view up out of sight, then hides it
        @JvmStatic
        fun slideOutAndHide(activity: TaskFinishedWithRecommendListActivity, view: View) {
            // The view moves up from its current place by its own height plus
            // PixelUtils.dpToPx(50), so its bottom edge ends above where its top was. For example,
            // if the view is 300 px tall and the dp conversion returns 150, translationY goes from
            // 0 to -450.
            val animator = ObjectAnimator.ofFloat(
                view,
                "translationY",
                0.0f,
                -view.height.toFloat() - PixelUtils.dpToPx(50.0f)
            )
            // Each animation frame invalidates the view so it redraws at the new offset during the
            // 500 ms slide.
            animator.addUpdateListener { view.invalidate() }
            animator.duration = 500L
            animator.addListener(HideOnEndListener(view))
            animator.start()
        }

        /**
         * Loads the Lottie finish animation once per activity. Once isAnimationLoaded is true,
         * later calls only show the view again. A missing JSON file hides the view and returns at
         * once. Loading is asynchronous: the view is shown and played only in the success
         * listener, which also sets the flag. On failure the view is hidden and the flag stays
         * false, so a later call tries again.
         */
        @JvmStatic
        fun loadFinishAnimation(activity: TaskFinishedWithRecommendListActivity, animPath: String) {
            if (activity.isAnimationLoaded) {
                activity.finishAnimationView?.visibility = View.VISIBLE
            } else {
                // PaintingTask.getAnimData turns animPath into a file path. FileInputStream throws
                // FileNotFoundException when the file is absent, and that is the only failure
                // caught before parsing.
                val file = File(PaintingTask.getAnimData(activity, animPath))
                val stream = try {
                    FileInputStream(file)
                } catch (e: FileNotFoundException) {
                    activity.finishAnimationView?.visibility = View.GONE
                    return
                }
                // Image assets named in the JSON are decoded on demand from this folder by the
                // delegate below, one BitmapFactory.decodeFile per asset file name.
                val animImagesFolder = PaintingTask.getAnimImagesFolder(activity, animPath)
                // Animation images are read from the task's local folder
                activity.finishAnimationView?.setImageAssetDelegate { asset ->
                    BitmapFactory.decodeFile(animImagesFolder + File.separator + asset.fileName)
                }
                // animPath also serves as the cache key for the parsed composition. Results arrive
                // through the listeners registered below, not as a return value.
                val task = LottieCompositionFactory.fromJsonInputStream(stream, animPath)
                // The null-safe let skips the view update when finishAnimationView is null, but
                // isAnimationLoaded is still set, so later calls take the show-only branch.
                task.addListener { composition ->
                    activity.finishAnimationView?.let {
                        it.setComposition(composition)
                        it.visibility = View.VISIBLE
                        it.playAnimation()
                    }
                    activity.isAnimationLoaded = true
                }
                // Hiding the view on failure keeps an empty animation area off the screen. The
                // loaded flag is left false.
                task.addFailureListener {
                    activity.finishAnimationView?.visibility = View.GONE
                }
            }
        }
        /**
         * When true, showDailyQuestReward returns at once without reading the quest counters or
         * launching a reward screen.
         */
        @JvmField
        var isDailyQuestBlocked = false

        // DispatchingCallback case 8 reads the flag through this call.
        fun isDailyQuestBlocked(): Boolean = isDailyQuestBlocked

        @JvmField
        var isShowing = false
        /**
         * Lives in the companion, so it is shared by every instance of this activity in the
         * process. onCreate resets it to false on each launch.
         */
        @JvmField
        var isFinishPending = false
        /**
         * Intent extra keys. Several methods in this class read the same extras by their literal
         * strings ("extra_id", "from", "extra_type", "extra_theme_key" and others), so each value
         * here must stay equal to the literal used at the reading site.
         */
        const val EXTRA_ID = "extra_id"
        const val EXTRA_TYPE = "extra_type"
        private const val TAG = "TaskFinishedWithRecommendListActivity"
        /**
         * Permission request codes. onRequestPermissionsResult matches them to retry saveImage,
         * shareVideo or saveVideo after the first permission is granted. The value 1001 is also
         * the request code used to launch CoinBonusActivity, and onActivityResult handles that
         * code when the result is RESULT_OK.
         */
        const val REQUEST_INTERNAL_PERMISSIONS_WRITE_EXTERNAL_STORAGE_SAVE_IMAGE = 1003
        const val REQUEST_INTERNAL_PERMISSIONS_WRITE_EXTERNAL_STORAGE_SHARE_VIDEO = 1002
        const val REQUEST_INTERNAL_PERMISSIONS_WRITE_EXTERNAL_STORAGE_SAVE_VIDEO = 1001
        const val EXTRA_FROM = "from"
        const val EXTRA_TRANSITION_FINISH = "extra_transition"
        const val EXTRA_THEME_KEY = "extra_theme_key"
        const val EXTRA_MODULE_KEY = "extra_module_key"
        const val EXTRA_THEME_NAME = "extra_theme_name"
        const val EXTRA_THEME_BRIEF = "extra_theme_brief"
        /**
         * The value is spelled as it stands, and navigateAfterFinish reads it back with the same
         * literal, so both sides must change together.
         */
        const val EXTRA_THEME_PREVIEW = "extra_theme_preivew"
        const val EXTRA_DAILY_DATE = "daily_date"

        /**
         * Builds the launch intent for the finish flow. When AppConfig.isGreetPageEnabled() is
         * true and the task is not a daily painting, the intent targets TaskFinishGreetActivity
         * instead of this activity, with the same extras. EXTRA_TRANSITION_FINISH is always false
         * here, so an intent built this way never postpones the shared-element transition in
         * onHeaderInflated. isDailyPainting only chooses the target class: it is not stored, and
         * EXTRA_DAILY_DATE is not set.
         */
        fun createIntent(context: Context, id: String, from: String, type: Int, themeKey: String, themeName: String, themeBrief: String, themePreview: String, moduleKey: String, isDailyPainting: Boolean = false): Intent {
            val intent = if (AppConfig.isGreetPageEnabled() && !isDailyPainting) {
                Intent(context, TaskFinishGreetActivity::class.java)
            } else {
                Intent(context, TaskFinishedWithRecommendListActivity::class.java)
            }
            intent.putExtra(EXTRA_ID, id)
            intent.putExtra(EXTRA_TYPE, type)
            intent.putExtra(EXTRA_FROM, from)
            intent.putExtra(EXTRA_TRANSITION_FINISH, false)
            intent.putExtra(EXTRA_THEME_KEY, themeKey)
            intent.putExtra(EXTRA_MODULE_KEY, moduleKey)
            intent.putExtra(EXTRA_THEME_NAME, themeName)
            intent.putExtra(EXTRA_THEME_BRIEF, themeBrief)
            intent.putExtra(EXTRA_THEME_PREVIEW, themePreview)
            return intent
        }

        /**
         * Logs the call, returns without starting anything when the intent is null, passes the
         * intent to BrandSafetyUtils.detectAdClick, then starts it for a result on the given
         * activity. showDailyQuestReward launches both of its reward screens through this wrapper.
         */
        @JvmStatic
        fun safedk_ComponentActivity_startActivityForResult_400537aeb948a6492f65a13e4d0b0824(activity: ComponentActivity, intent: Intent?, requestCode: Int) {
            Logger.d("SafeDK-Special|SafeDK: Call> Landroidx/activity/ComponentActivity;->startActivityForResult(Landroid/content/Intent;I)V")
            if (intent == null) {
                return
            }
            BrandSafetyUtils.detectAdClick(intent, "bolts")
            activity.startActivityForResult(intent, requestCode)
        }

        /**
         * Same order as the wrapper above, for a plain startActivity on a Context: log, drop a
         * null intent, report it to BrandSafetyUtils.detectAdClick, then start.
         * navigateAfterFinish and openTask use it.
         */
        @JvmStatic
        fun safedk_Context_startActivity_97cb3195734cf5c9cc3418feeafa6dd6(context: Context, intent: Intent?) {
            Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V")
            if (intent == null) {
                return
            }
            BrandSafetyUtils.detectAdClick(intent, "bolts")
            context.startActivity(intent)
        }
    }


    var cardContainer: CardView? = null
    var cardContainerSecondary: CardView? = null
    var rootLayout: ConstraintLayout? = null
    var nameEditText: AppCompatEditText? = null
    var titleText: AppCompatTextView? = null
    var subtitleText: AppCompatTextView? = null
    var closeButton: AppCompatImageView? = null
    var closeButton2: AppCompatImageView? = null
    var containerLayout: ConstraintLayout? = null
    /**
     * Weak reference to the finished picture. setPreviewImage fills it, and the frame replay and
     * video export read it with get(), which may return null once the bitmap has been collected.
     * onDestroy recycles the bitmap and clears the reference.
     */
    var cachedBitmap: WeakReference<Bitmap>? = null
    var imageCover: AppCompatImageView? = null
    var confettiImage: AppCompatImageView? = null
    /**
     * initPreviewImage points this at ivPreviewAnimation. The entrance animation fades it, and the
     * replay gives it previewLoader's original bitmap before the frames start.
     */
    @JvmField
    var flashImage: AppCompatImageView? = null
    var hotSale: AppCompatTextView? = null
    var hintText: AppCompatTextView? = null
    var firstPreview: ImageView? = null
    var dialog1Container: RelativeLayout? = null
    var dialog1: AppCompatTextView? = null
    var checkLabel: AppCompatTextView? = null
    var dialog2: AppCompatImageView? = null
    var overlayView: View? = null
    var topContainer: ConstraintLayout? = null
    var divider: View? = null

    // UI components
    lateinit var rvFinishWithRecommendTaskList: RecyclerView
    lateinit var loadingAdView: LoadingView
    lateinit var collectView: ItemClickCollectView

    /**
     * Created in onCreate. Most header views are looked up through its findItemView inside
     * onHeaderInflated, so those fields stay null until the header is inflated.
     */
    var mAdapter: FinishScreenAdapter? = null
    var menuView: View? = null
    lateinit var badgeQuestGuide: View
    var speedIcon: AppCompatImageView? = null
    var bottomContainer: View? = null
    var bannerAdView: BannerAdView? = null
    var guideLayout: ConstraintLayout? = null
    lateinit var taskModel: TaskModel
    var clickAreaImage: AppCompatImageView? = null
    lateinit var pageLoader: PageLoader
    var flashIcon: AppCompatImageView? = null
    lateinit var dataStore: LocalDataStore
    var finishAnimationView: LottieAnimationView? = null
    lateinit var adViewModel: AdViewModel
    var shimmerLayout: ShimmerFrameLayout? = null
    lateinit var recommendViewModel: TaskViewModel
    var confettiLottie1: LottieAnimationView? = null
    lateinit var rewardViewModel: RewardViewModel
    var confettiLottie2: LottieAnimationView? = null
    lateinit var mBillingViewModel: BillingViewModel
    var checkIcon: AppCompatImageView? = null
    lateinit var adLoader: AdLoaderViewModel
    var guideText: AppCompatTextView? = null
    var maskView: View? = null
    var currentBrief: PaintingTaskBrief? = null
    var timeText: AppCompatTextView? = null
    var pendingAction: (() -> Unit)? = null
    var footerView: View? = null
    @JvmField
    var paintingTask: PaintingTask? = null
    var timerTask: ProgressTimerTask? = null
    var scoreText: AppCompatTextView? = null
    var scrollOffset: Int = 0
    var isTimerStarted: Boolean = false
    var badgeIcon: AppCompatImageView? = null
    var countdownJob: Job? = null
    var isTimerFinished: Boolean = false
    var footerTitleText: AppCompatTextView? = null
    /**
     * Index of the next frame for playFinishAnimation's timer task, which increments it on the
     * timer thread. The replay will not start once this index has reached frameIds.size.
     */
    @JvmField
    var currentFrameIndex: Int = 0
    var shareIcon: AppCompatImageView? = null
    var recommendCount: Int = 0
    var flashAnimator: ObjectAnimator? = null
    var countLabel: AppCompatTextView? = null
    var cancelAction: Disposable? = null
    var loadingDialog: Disposable? = null
    var titleIcon: AppCompatImageView? = null
    var progressBar: ProgressBar? = null
    var starIcon: AppCompatImageView? = null
    /**
     * Set when the entrance animation ends or is cancelled. playFinishAnimation returns early
     * while it is false, so the replay never overlaps the fade-in.
     */
    var isAnimationFinished: Boolean = false
    var selectedIndex: Int = 0
    var isPendingShow: Boolean = false
    var isDailyNoticeShown: Boolean = false
    var isSecondCardVisible: Boolean = false
    /**
     * True while the frame replay runs. The timer task checks it on every tick, and
     * resetRecommendTimer and onStop clear it to stop the replay.
     */
    var isAnimating: Boolean = false
    /**
     * The Timer that drives the frame replay. resetRecommendTimer and onDestroy cancel it, purge
     * it and set it to null, so each replay creates a new Timer.
     */
    var countdownTimer: Timer? = null
    var isBottomVisible: Boolean = false
    var isDisplayed: Boolean = false
    var isDialogShown: Boolean = false
    var currentImagePath: String? = null
    var pendingBrief: PaintingTaskBrief? = null
    var currentGroup: Group? = null
    var isAnimationLoaded: Boolean = false
    /**
     * Set when showInterstitialAd manages to show adController1's ad. The next onStart then calls
     * navigateAfterFinish, so coming back from that ad leaves this screen.
     */
    var isInterstitialShown: Boolean = false
    var isRequested: Boolean = false
    /**
     * Set in onStart and cleared in onStop. showInterstitialAd uses interstitialAd only while this
     * is true.
     */
    var isAdReady: Boolean = false
    var countDownTimer: CountDownTimer? = null
    var nextBrief: PaintingTaskBrief? = null
    var isAdLoaded: Boolean = false
    var isRewardGranted: Boolean = false
    var isUnlocking: Boolean = false
    var isShareClicked: Boolean = false
    var isVideoClicked: Boolean = false
    var isPaused: Boolean = false
    var dialogFragment: RemoveMarkDialog? = null

    // Read by the dispatchers (DispatchingCallback case 9, ViewClickHandler case 1; nothing here sets the view model).
    @JvmField
    var unlockTaskViewModel: UnlockTaskViewModel? = null

    // DispatchingCallback case 9 reads the field through this getter.
    fun getUnlockTaskViewModel(): UnlockTaskViewModel? = unlockTaskViewModel

    /** Puts the replay back to its first frame before a replay (ViewClickHandler case 1). */
    @JvmField
    var binding: ActivityBinding? = ActivityBinding()

    val billingLazy: Lazy<BillingViewModel> = lazy {
        ViewModelProvider(this).get(BillingViewModel::class.java)
    }

    /**
     * Created on first access through getViewModel. showDailyRewardTips forces that creation
     * before its early returns.
     */
    val analyticsLazy: Lazy<AnalyticsViewModel> = lazy {
        ViewModelProvider(this).get(AnalyticsViewModel::class.java)
    }

    /**
     * openTask skips the interstitial for any brief whose id is listed here.
     */
    var recommendedItems = ArrayList<UnlockTaskInfo>()
    /**
     * Only the first two entries are read, by refreshRecommendCards, to fill the two "next" cards.
     */
    var pendingTasks = ArrayList<PaintingTaskBrief>()
    /**
     * Starts true. showAdThenContinue tries the interstitial only while it is true and clears it
     * when that ad closes, so later saves run without an ad.
     */
    var isAdRequested: Boolean = true

    var titleString = ""
    var descriptionString = ""
    val isReturning = true

    /**
     * openTask ignores a brief whose id is in this set and logs that it is being processed.
     */
    val processingIds = LinkedHashSet<String>()

    /**
     * Shared controllers from AdControllers. onPause and onResume switch isActive on
     * interstitialAd and controllers 1 to 5 and 7. onDestroy releases interstitialAd and
     * controllers 1 to 5.
     */
    val adController1: AdController = AdControllers.controller1
    val adController2: AdController = AdControllers.controller2
    val adController3: AdController = AdControllers.controller3
    val adController4: AdController = AdControllers.controller4()
    val adController5: AdController = AdControllers.controller5()

    var loadedItems = ArrayList<Any>()
    /**
     * Copied from the "from" extra in onCreate, with an empty string when the extra is absent.
     * navigateAfterFinish and onContinueClicked choose their branches by it.
     */
    var fromSource: String = ""

    val interstitialAd: AdController = AdControllers.interstitial
    val adController7: AdController = AdControllers.controller7()

    val viewModel: TaskViewModel by viewModels()

    /**
     * Created on first use, when the Christmas discount dialog in onHeaderInflated needs a
     * listener.
     */
    val christmasDiscountRewardLazy: Lazy<ChristmasDiscountReward> = lazy {
        ChristmasDiscountReward(this)
    }
    val adViewModel2: Lazy<AdViewModelProvider> = lazy { AdViewModelProvider(this) }

    /**
     * Set as the adapter's actionListener at the end of onHeaderInflated. onContinueClicked also
     * calls it directly to select the first adapter item.
     */
    val recommendItemListener = RecommendListCallback(this)

    private val unlockHandler by lazy { UnlockHandler(this) }

    var action: () -> Unit = {
        ToastUtils.makeText(
            this@TaskFinishedWithRecommendListActivity,
            R.string.toast_message_unlock_fail,
            0
        ).show()
    }

    var isFirstShow: Boolean = true

    /**
     * Pending continuation for saveImage and saveVideo. showAdThenContinue runs it either at once
     * or when the interstitial closes, then replaces it with a no-op so it runs only once.
     */
    var onComplete: () -> Unit = {}

    val entryPointLazy: Lazy<TaskEntryPoint> = lazy {
        ComponentLookup.get(TaskEntryPoint::class.java, this)
    }

    // Renders the finished image off the main thread, then continues on the main thread
    fun setPreviewImage(imagePath: String, onLoaded: () -> Unit) {
        // The IO work runs in a scope of its own, so it is not cancelled with the activity. Only
        // the main-thread half is launched in lifecycleScope, which is cancelled when the activity
        // is destroyed.
        CoroutineScope(Job()).launch(Dispatchers.IO) {
            val bitmap = paintingTask?.getFinishImage(this@TaskFinishedWithRecommendListActivity)
            // A null result leaves any earlier cachedBitmap in place, and onLoaded still runs
            // below.
            if (bitmap != null) {
                cachedBitmap = WeakReference(bitmap)
            }
            lifecycleScope.launch(Dispatchers.Main) {
                // The weak reference can already be empty here, in which case the preview keeps
                // its current image and only onLoaded runs.
                cachedBitmap?.get()?.let { firstPreview?.setImageBitmap(it) }
                onLoaded()
            }
        }
    }
    var contentLayout: ConstraintLayout? = null
    var coverImageView: AppCompatImageView? = null
    var imageVideo: AppCompatImageView? = null
    var descriptionText: AppCompatTextView? = null
    var progressText: AppCompatTextView? = null
    var isFinishHandled = false
    var isBackHandled = false
    var animationView: LottieAnimationView? = null
    var confettiLottie: LottieAnimationView? = null
    var headerView: View? = null
    var delayedAction: DelayedAction? = null
    var isReplay = false
    var firstIcon: AppCompatImageView? = null
    /**
     * Renders replay frames. playFinishAnimation returns at once while it is null.
     */
    var previewLoader: PaintingFrameRenderer? = null
    /**
     * Taken from extra_type. Mode 1 selects the wallpaper layouts and makes findViewByIdSafe
     * search the activity. Mode 2 forces a 4:3 preview. Only modes 0 and 2 may postpone the enter
     * transition.
     */
    var animationMode = 0
    var nameLabel: AppCompatTextView? = null
    var contentLoader: ContentLoader? = null
    /**
     * Ids of the frames to replay. Its size sets the replay interval in playFinishAnimation and
     * marks where the replay ends.
     */
    var frameIds = ArrayList<Int>()
    /**
     * Set true by onActivityResult when request 1001 returns RESULT_OK, and false right after
     * CoinBonusActivity is launched. In a non-zero mode, or during a replay, playFinishAnimation
     * needs it to be true.
     */
    var isPermissionGranted = false
    var taskList = ArrayList<Any>()
    val finishPageDelegate = FinishPageDelegate()

    /**
     * Shows the badge quest guide for the first badge whose task ids include the finished task.
     * Nothing is observed when the badge feature is off or the intent has no task id. The task
     * counts toward progress when the badge does not list it as finished yet, and progress is
     * capped at the target. A full bar switches the guide to its completed look with the
     * congratulations GIF; otherwise it shows a progress bar.
     */
    fun observeBadgeGuide() {
        if (!BadgeFeature.enabled) return
        val taskId = intent.getStringExtra("extra_id") ?: return
        val factory = BadgeViewModelFactory(application)
        val data = ViewModelProvider(this, factory).get(BadgeViewModel::class.java).loadBadgeList()
        data.observe(this) { badgeList: List<Badge> ->
            val task = badgeList.find { it.taskIds().contains(taskId) } ?: return@observe
            val guide = badgeQuestGuide
            // LiveData can emit again later. Once the guide is visible, further emissions are
            // ignored, so the views and listeners are set up only once.
            if (guide.visibility == View.VISIBLE) return@observe

            val ivBadge = guide.findViewById<AppCompatImageView>(R.id.iv_badge)
            val tvTitle: TextView = guide.findViewById<AppCompatTextView>(R.id.tv_title)
            val progressBar = guide.findViewById<ProgressBar>(R.id.progress_bar)
            val tvComplete = guide.findViewById<AppCompatTextView>(R.id.tv_progress_complete)
            val tvMax = guide.findViewById<AppCompatTextView>(R.id.tv_progress_max)
            val arrow: View = guide.findViewById<AppCompatImageView>(R.id.iv_arrow)

            if (ContextUtils.isContextValid(this)) {
                Glide.with(this).load(task.iconUrl).into(ivBadge)
            }
            tvTitle.text = task.title

            // Example: a badge needing 5 with 2 finished that does not list this task gives
            // progress 3, and the guide shows 3 and "over 5".
            val maxProgress = task.targetCount()
            // The current task counts as finished if it is not recorded yet
            var progress = task.finishedCount() + if (!task.finishedTaskIds().contains(taskId)) 1 else 0
            // The cap keeps the bar and the labels inside the target. With a target of 3, 3
            // already finished and this task not listed, 4 becomes 3, and the completed branch
            // below runs.
            if (progress > maxProgress) progress = maxProgress

            if (maxProgress == progress) {
                // The tips background is set only when none of the three alternative badge-guide
                // styles is configured.
                if (!AppConfig.isCompactBadgeGuide() && !AppConfig.showsBadgeSuccessIcon() && !AppConfig.isPlainBadgeGuide()) {
                    guide.setBackgroundResource(R.drawable.bg_badge_tips)
                }
                progressBar.visibility = View.GONE
                tvComplete.visibility = View.GONE
                tvMax.visibility = View.GONE
                arrow.visibility = View.GONE
                // mIvGifCongratulations is looked up in onCreate, before any emission can arrive.
                // It stays null in layouts without that view, and then the null-safe calls do
                // nothing.
                mIvGifCongratulations?.visibility = View.VISIBLE

                if (ContextUtils.isContextValid(this)) {
                    GifLoader.load(mIvGifCongratulations, R.drawable.img_gif_congratulations)
                }

                badgeQuestGuide.findViewById<AppCompatTextView>(R.id.tv_badge_go).visibility = View.VISIBLE
                badgeQuestGuide.findViewById<AppCompatImageView>(R.id.iv_trophy).visibility = View.VISIBLE
                badgeQuestGuide.findViewById<AppCompatTextView>(R.id.tv_success_text).visibility = View.VISIBLE
                badgeQuestGuide.findViewById<AppCompatImageView>(R.id.iv_success).visibility = View.VISIBLE
                if (AppConfig.usesCollectTipsBackground() || AppConfig.isCollectTipsTheme()) {
                    val res = resources
                    val resName = "ic_bg_badge_collect_tips"
                    // The drawable is looked up by name. An id of 0 is taken to mean the resource
                    // is absent, and the background then stays as set above.
                    val resId = ResourceUtil.getIdentifier(res, resName, "drawable", packageName)
                    if (resId != 0) {
                        badgeQuestGuide.setBackgroundResource(resId)
                    }
                }
                Analytics.logEvent("BadgeFinishedPage_animation_show")
            } else {
                // Non-complete case: the bar and labels show raw counts, for example 3 of 5.
                progressBar.max = maxProgress
                progressBar.progress = progress
                tvComplete.text = progress.toString()
                tvMax.text = getString(R.string.over_n, maxProgress)

                if (AppConfig.showsBadgeSuccessIcon()) {
                    badgeQuestGuide.findViewById<AppCompatImageView>(R.id.iv_success).visibility = View.VISIBLE
                }
            }
            // The listener receives the capped progress computed above, not the badge's stored
            // count.
            badgeQuestGuide.setOnClickListener(BadgeGuideClickListener(task, this, maxProgress, progress))

            guide.visibility = View.VISIBLE

            // BadgeGuideUpdateJob runs on Dispatchers.Default inside lifecycleScope, so it is
            // cancelled with the activity.
            lifecycleScope.launch(Dispatchers.Default, block = BadgeGuideUpdateJob(task, taskId, this))

            Analytics.logEvent(bundleOf("from" to "finish_guide"), "BadgeTask_Entry_show")
            val bundle = Bundle()
            bundle.putString("badgeKey", task.key)
            bundle.putString("cardName", taskId)
            Analytics.logEvent(bundle, "BadgeTask_TaskFinish_onCreate")
        }
    }

    /**
     * Without a task id, this leaves the screen through navigateAfterFinish. Otherwise it observes
     * taskModel's task state and download state. taskModel is lateinit, so it must be assigned
     * before this runs, or the access throws UninitializedPropertyAccessException.
     */
    fun observeTaskModel() {
        val id = intent.getStringExtra("extra_id")
        if (id == null || TextUtils.isEmpty(id)) {
            navigateAfterFinish()
            return
        }
        val provider = ViewModelProvider(this, ViewModelProvider.AndroidViewModelFactory(application))
        val modelClass = TaskDetailViewModel::class.java
        val vm = provider.get(modelClass)
        taskModel.taskState.observe(this, TaskObserver(0, this, id))
        // The download progress bar is taken from the header, so it is null when this runs before
        // the header has been inflated.
        progressBar = mAdapter?.findItemView(R.id.download_progress) as ProgressBar?
        val downloadState = taskModel.downloadState.value
        // DownloadObserver receives the observed LiveData itself, the task id and the
        // TaskDetailViewModel created above.
        downloadState.observe(this, DownloadObserver(downloadState, this, id, vm))
    }

    /**
     * Shares the MP4 at videoPath through a content URI built by FileProvider with the authority
     * from FileUtils. getUriForFile throws IllegalArgumentException when the file lies outside the
     * paths that provider is configured to serve.
     */
    fun shareVideo(videoPath: String) {
        if (!ContextUtils.isContextValid(this)) return
        val file = File(videoPath)
        val authority = FileUtils.getFileProviderAuthority(this)
        val uri = FileProvider.getUriForFile(this, authority, file)
        ShareCompat.IntentBuilder(this)
            .setStream(uri)
            .setType("video/mp4")
            .setChooserTitle("Share video...")
            .startChooser()
    }

    /**
     * Uses GONE rather than INVISIBLE when hiding. While the overlay is visible, onBackPressed
     * ignores the back key.
     */
    fun setLoadingAdVisible(isVisible: Boolean) {
        loadingAdView.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    /**
     * Shows at most one ad and then continues through ContinueAdCallback. With ads switched off it
     * continues at once. Otherwise it prefers interstitialAd, but only while the activity is
     * started (isAdLoaded), the controller allows it and the ad is loaded. Next it tries
     * adController1, which also sets isInterstitialShown so the next onStart leaves the screen. If
     * neither can show, it continues without an ad. onComplete may be null, as onContinueClicked
     * passes it.
     */
    fun showInterstitialAd(onComplete: ContinueAction?) {
        val callback = ContinueAdCallback(onComplete, this)
        if (!AdSwitch.enabled) {
            callback.proceed()
        } else if (this.isAdLoaded && this.interstitialAd.canShow(true) && this.interstitialAd.isLoaded()) {
            this.interstitialAd.show(this, callback)
        } else if (this.adController1.canShow(true)) {
            // shown is true only when adController1 actually had an ad loaded. Otherwise the flow
            // continues without setting isInterstitialShown.
            val shown = if (this.adController1.isLoaded()) {
                this.adController1.show(this, callback)
                true
            } else {
                false
            }
            if (shown) {
                isInterstitialShown = true
                Analytics.logAdShow("continue")
            } else {
                callback.proceed()
            }
        } else {
            callback.proceed()
        }
    }

    /**
     * Fills the two "next" cards from the first two pendingTasks. Each card is visible only when
     * its index exists, and the title label follows the first card. When a thumbnail loads, the
     * placeholder animation in that card, found in the adapter by name, is hidden. Returning false
     * from the Glide listener lets Glide still set the image on the target.
     */
    fun refreshRecommendCards() {
        if (pendingTasks.size > 0) {
            cardContainer?.visibility = View.VISIBLE
            ivPreviewNext1?.let { iv ->
                if (ContextUtils.isContextValid(this)) {
                    val thumbUrl = pendingTasks[0].getPreview(false, true)
                    Glide.with(this).load(thumbUrl).addListener(object : RequestListener<Drawable> {
                        override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
                            val placeholder = mAdapter?.findItemView(ResourceUtil.getIdentifier(resources, "animation_view_1", "id", packageName))
                            placeholder?.visibility = View.GONE
                            return false
                        }

                        override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean = false
                    }).into(iv)
                }
            }
            nameLabel?.visibility = View.VISIBLE
        } else {
            // INVISIBLE keeps the card's space in the layout. For example, with one pending task
            // the first card is shown and the second stays an empty slot of the same size.
            cardContainer?.visibility = View.INVISIBLE
            nameLabel?.visibility = View.INVISIBLE
        }

        if (pendingTasks.size > 1) {
            cardContainerSecondary?.visibility = View.VISIBLE
            ivPreviewNext2?.let { iv ->
                if (ContextUtils.isContextValid(this)) {
                    val thumbUrl = pendingTasks[1].getPreview(false, true)
                    Glide.with(this).load(thumbUrl).addListener(object : RequestListener<Drawable> {
                        override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
                            val placeholder = mAdapter?.findItemView(ResourceUtil.getIdentifier(resources, "animation_view_2", "id", packageName))
                            placeholder?.visibility = View.GONE
                            return false
                        }

                        override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean = false
                    }).into(iv)
                }
            }
        } else {
            cardContainerSecondary?.visibility = View.INVISIBLE
        }
    }

    /**
     * Replays the painting's frames over the preview. It starts only when the task and
     * previewLoader exist, no replay is running, the entrance animation has finished, frames
     * remain and the context is valid. Beyond that it needs a non-zero mode or isReplay, the app
     * in the foreground, isPermissionGranted and, if the config requires it, a visible bottom
     * container. In mode 0 without a replay it never starts.
     */
    fun playFinishAnimation(task: PaintingTask?) {
        if (task == null) return
        if (previewLoader == null) return

        val isPlaying = isAnimating
        // With an empty frameIds list and the index at 0, the size check already returns here.
        if (isPlaying || !isAnimationFinished || currentFrameIndex >= frameIds.size) return
        if (!ContextUtils.isContextValid(this)) return

        val mode = animationMode
        if (mode != 0 || isReplay) {
            if (PaintingApplication.isInBackground) return
            if (!isPermissionGranted) return

            if (AppConfig.requiresBottomContainerForAnimation()) {
                val container = bottomContainer
                if (container == null || container.visibility != View.VISIBLE) return
            }

            // The entrance animation may have left these views faded, so they are made fully
            // opaque before the frames draw.
            flashImage?.alpha = 1.0f
            coverImageView?.alpha = 1.0f

            // isAnimating is set before the Timer exists, so a second call made before scheduling
            // returns at the guard above.
            isAnimating = true
            // Dispatcher code 9 is posted again when the last frame has rendered, so it marks both
            // the start and the end of a replay.
            runOnUiThread(RunnableDispatcher(this, 9))
            countdownTimer = Timer()

            // With 50 frames the interval is 3330 / 50 = 66 ms, about 3.3 s in all. With 10 frames
            // 333 is capped to 100 ms, 1 s in all. With 500 frames 6 is raised to 20 ms, 10 s in
            // all. The division is integer division.
            val totalFrames = frameIds.size
            // Checked before the interval is computed, so an empty frame list never reaches the
            // division by totalFrames. The recommend countdownTimer is reset instead.
            if (totalFrames == 0) {
                resetRecommendTimer()
                return
            }

            // Frame interval in milliseconds, kept between 20 and 100
            val delay = (3330 / totalFrames).coerceIn(20, 100)
            // The Lottie preview view is hidden for the replay, and flashImage starts from
            // previewLoader's original bitmap.
            animationView?.visibility = View.GONE

            val initialBitmap = previewLoader?.originalBitmap
            flashImage?.setImageBitmap(initialBitmap)

            confettiLottie?.playAnimation()
            confettiLottie?.visibility = View.VISIBLE
            confettiLottie2?.playAnimation()
            confettiLottie2?.visibility = View.VISIBLE

            // schedule(task, 0, delay) runs the first tick at once and the rest at fixed delays on
            // the Timer's own thread. The task therefore reaches views only through runOnUiThread.
            countdownTimer?.schedule(object : TimerTask() {
                override fun run() {
                    val activity = this@TaskFinishedWithRecommendListActivity
                    // isAnimating is read on every tick. Clearing it from elsewhere stops the
                    // countdownTimer and posts the stop handling to the UI thread.
                    if (!isAnimating) {
                        runOnUiThread(AnimationStopRunnable(activity))
                        cancel()
                        return
                    }
                    // Each tick renders one frame and advances the index. After the last frame the
                    // flag is cleared, the countdownTimer is cancelled and the finish action for the task
                    // is posted.
                    if (currentFrameIndex < frameIds.size) {
                        // Each frame is drawn from its id together with the cached finished
                        // bitmap, which may already be null.
                        val bitmap = previewLoader?.renderFrame(frameIds[currentFrameIndex], cachedBitmap?.get())
                        currentFrameIndex++
                        runOnUiThread(BitmapRunnable(7, bitmap, activity))
                    } else {
                        // After the last frame the index equals frameIds.size, so a later call to
                        // playFinishAnimation returns at its guard instead of replaying.
                        isAnimating = false
                        runOnUiThread(RunnableDispatcher(activity, 9))
                        cancel()
                        // ActivityTaskRunnable with code 29 and the task is posted last, after the
                        // timer has been cancelled.
                        runOnUiThread(ActivityTaskRunnable(29, activity, task))
                    }
                }
            }, 0L, delay.toLong())
        }
    }




    /**
     * Assigned in refreshDiamondViews, which runs inside onHeaderInflated. showDailyQuestReward
     * reads it in coin bonus mode, so that path needs the header to have been inflated first.
     */
    lateinit var diamondViewModel: DiamondViewModel

    var bottomLayout: ConstraintLayout? = null

    var secondFlashImage: AppCompatImageView? = null

    var textTitle: AppCompatTextView? = null
    var backIcon1: AppCompatImageView? = null




    var animListener: AnimListener? = null



    /**
     * Fades the header views in together. When the set ends or is cancelled it sets
     * isAnimationFinished, and only the end path starts the frame replay. firstIcon, checkIcon,
     * imageCover and hintText are dereferenced with !!, so each must already be set or this throws
     * NullPointerException. The other views join only when present. The whole set lasts 400 ms in
     * mode 1 and 600 ms in other modes.
     */
    fun playEntranceAnimation() {
        val animator = ObjectAnimator.ofFloat(firstIcon!!, "alpha", 0f, 1f)
        val animator2 = ObjectAnimator.ofFloat(checkIcon!!, "alpha", 0f, 1f)
        val animator3 = ObjectAnimator.ofFloat(imageCover!!, "alpha", 0f, 1f)
        val animator4 = ObjectAnimator.ofFloat(hintText!!, "alpha", 0f, 1f)
        // Every optional animator is attached with builder.with, so it starts at the same moment
        // as the first fade.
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
                // The back icon bounces: translationY runs -100, -50, 0, -50, 0 over the set's
                // duration, and its alpha reaches 1 after the first quarter and stays there.
                builder.with(ObjectAnimator.ofFloat(it, "alpha", 0f, 1f, 1f, 1f))
                    .with(ObjectAnimator.ofFloat(it, "translationY", -100f, -50f, 0f, -50f, 0f))
            }
            confettiImage?.let {
                builder.with(ObjectAnimator.ofFloat(it, "alpha", 0f, 1f))
            }

            // On low-end devices or with shimmer disabled, there is neither a shimmer nor the
            // flash fade.
            if (!PaintingApplication.isLowDevice && AppConfig.isShimmerEnabled()) {
                shimmerLayout?.startShimmer()
                // AnimatorSet.setDuration below applies to every child animator, so the 200 ms set
                // here becomes 400 or 600 ms. The 200 ms start delay remains.
                val finishedVisibleAnimator = ObjectAnimator.ofFloat(flashImage!!, "alpha", 1f, 0.2f).apply {
                    duration = 200
                    startDelay = 200
                }
                // before() runs the fade to 0.2 after the fade-ins finish. Both end paths of the
                // listener set the flash views back to alpha 1.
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
            // A cancelled set marks the entrance as finished but does not start the replay. A
            // later playFinishAnimation call, for example from onStart, can still start it.
            override fun onAnimationCancel(animator: Animator) {
                isAnimationFinished = true
                flashImage?.alpha = 1f
                secondFlashImage?.alpha = 1f
            }

            // The replay starts only here, so its isAnimationFinished precondition is already true
            // when it is called.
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

        // Mode 1 uses the wallpaper layout and the shorter 400 ms entrance.
        if (animationMode == 1) {
            animatorSet.duration = 400
        } else {
            animatorSet.duration = 600
        }
        animatorSet.start()
    }

    /**
     * true shows the score, subtitle, time and extra texts and puts the collapse icon on the
     * title. false hides them with GONE and shows the expand icon. With the wallpaper menu enabled
     * the menu background changes too; the expanded background is looked up by name.
     */
    fun setWallpaperExpanded(value: Boolean) {
        if (value) {
            val icon = AppCompatResources.getDrawable(
                this,
                R.drawable.ic_wallpaper_finish_collapse
            )
            textTitle?.setCompoundDrawablesWithIntrinsicBounds(null, null, icon, null)
            scoreText?.visibility = View.VISIBLE
            subtitleText?.visibility = View.VISIBLE
            timeText?.visibility = View.VISIBLE
            extraText?.visibility = View.VISIBLE
            if (AppConfig.isWallpaperMenuEnabled()) {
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
            val icon = AppCompatResources.getDrawable(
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
     * The expanded state is applied on the UI thread because this can be called from the countdownTimer
     * thread.
     */
    fun resetRecommendTimer() {
        // isAnimating is cleared first, so a timer tick that runs before cancel() takes effect
        // sees the flag, posts AnimationStopRunnable and cancels itself.
        isAnimating = false
        runOnUiThread { setWallpaperExpanded(true) }

        // Timer.cancel stops future ticks but lets a tick already running finish. purge removes
        // cancelled tasks from the queue, and setting the field to null lets the next replay
        // create a new Timer. onStop, showDailyQuestReward and playFinishAnimation also call this.
        countdownTimer?.cancel()
        countdownTimer?.purge()
        countdownTimer = null
    }

    /**
     * Always shows the loading overlay, which also blocks the back key. The extra changes for
     * collected cards apply only when isCollected and isActive are both true: the video controller
     * is hidden, the message field is locked, and isDialogShown is set when the video image is
     * visible. updateViewsState reverses the overlay and these changes.
     */
    fun hideActionButtons(isActive: Boolean) {
        setLoadingAdVisible(true)
        if (isCollected && isActive) {
            closeButton?.visibility = View.INVISIBLE
            nameEditText?.setEnabled(false)
            if (imageVideo?.visibility == View.VISIBLE) {
                isDialogShown = true
            }
        }
    }

    /**
     * The dialog receives a ShareGreetListener bound to this activity and the same shareKey.
     */
    fun showShareGreetDialog(shareType: Int, shareKey: String) {
        val dialog = ShareGreetDialogFragment.newInstance(shareKey, shareType, ShareGreetListener(this, shareKey))
        dialog.show(supportFragmentManager, "share_greet_dialog")
    }


    var isCollected = false




    var dividerView: View? = null

    var extraText: AppCompatTextView? = null




    /**
     * Chooses where the user goes after this screen, and always finishes the activity. For sources
     * other than gallery, my_works_restart and my_works_continue, it opens
     * ModuleEventColorNextActivity only when the group, image path and brief are all set;
     * otherwise it just finishes. For those three sources it records the theme from the intent as
     * the day's library-to-module theme before finishing.
     */
    fun navigateAfterFinish() {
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

                        // The image path is sent under the "extra_module_key" extra, and the group
                        // counts let the next screen show the group's progress.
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
            // Each missing extra becomes an empty string, so the stored preferences never hold
            // null.
            val themeKey = intent.getStringExtra("extra_theme_key") ?: ""
            val themeName = intent.getStringExtra("extra_theme_name") ?: ""
            val themeBrief = intent.getStringExtra("extra_theme_brief") ?: ""
            val themePreview = intent.getStringExtra("extra_theme_preivew") ?: ""
            val moduleId = intent.getStringExtra("extra_module_key") ?: ""

            // The saved millisecond value is turned back into a calendar so it can be compared
            // with today by year and day of year.
            val savedCalendar = Calendar.getInstance().apply {
                timeInMillis = PrefsUtils.getLong(application, "prefLibraryToModuleThemeKeysDate")
            }
            val currentCalendar = Calendar.getInstance()

            // The stored theme keys only count for the day they were saved
            val themeKeys: MutableSet<String> = if (
                savedCalendar.get(Calendar.DAY_OF_YEAR) == currentCalendar.get(Calendar.DAY_OF_YEAR) &&
                savedCalendar.get(Calendar.YEAR) == currentCalendar.get(Calendar.YEAR)
            ) {
                // Example: a set saved yesterday is dropped, so today's first theme key starts a
                // new set.
                PrefsUtils.getStringSet(application, "prefLibraryToModuleThemeKeys")
            } else {
                mutableSetOf()
            }

            // Each theme key not yet seen today overwrites the five single-value preferences, so
            // they hold the most recent new theme. A key repeated today leaves them unchanged.
            if (themeKey !in themeKeys) {
                PrefsUtils.putString(application, "prefLibraryToModuleThemeKey", themeKey)
                PrefsUtils.putString(application, "prefLibraryToModuleThemeName", themeName)
                PrefsUtils.putString(application, "prefLibraryToModuleThemeBrief", themeBrief)
                PrefsUtils.putString(application, "prefLibraryToModuleThemePreview", themePreview)
                PrefsUtils.putString(application, "prefLibraryToModuleModuleId", moduleId)
                themeKeys.add(themeKey)
            }

            // The set and the date are written back on every call, so the stored date moves to now
            // even when nothing was added.
            PrefsUtils.putStringSet(application, "prefLibraryToModuleThemeKeys", themeKeys)
            PrefsUtils.putLong(
                currentCalendar.timeInMillis,
                application,
                "prefLibraryToModuleThemeKeysDate"
            )
        }
        finish()
    }

    /**
     * Runs at most once per activity, guarded by isBottomVisible. It reads the day's quest count
     * and level and works out the next reward tier. In normal mode it opens
     * DiamondRewardFinishActivity only when the count equals that tier. In coin bonus mode it
     * opens CoinBonusActivity whenever a task is given. Returns at once when the companion's
     * isDailyQuestBlocked is set.
     */
    fun showDailyQuestReward(paintingTask: PaintingTask?) {
        if (isDailyQuestBlocked) return
        if (AppConfig.isCoinBonusMode() && paintingTask == null) return

        // isBottomVisible is set before any reward check, so a second call returns here even if
        // the first one launched nothing.
        if (FeatureFlags.enableDailyQuest && !isBottomVisible) {
            isBottomVisible = true
            var rewardLevel = -1
            // DailyQuestHelper.refresh runs before the two preferences are read, so the count and
            // level reflect its update.
            DailyQuestHelper.refresh()
            val finishCount = PrefsUtils.getPrefs().getInt("prefDailyQuestCount", 0)
            val dailyLevel = PrefsUtils.getPrefs().getInt("prefDailyQuestLevel", 0)
            // Next reward tier for the current daily quest level, -1 when all tiers are reached
            if (AppConfig.isCoinBonusMode()) {
                // Coin bonus tiers are 1, 3, 5, 7 and 10. For example, level 0 gives 1, level 6
                // gives 7, and level 12 gives -1.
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
                // Normal tiers are 3, 5 and 10, and from level 10 the value stays -1. For example,
                // level 4 gives 5.
                rewardLevel = 3
            } else if (dailyLevel < 5) {
                rewardLevel = 5
            } else if (dailyLevel < 10) {
                rewardLevel = 10
            }

            // Normal mode returns in every case, launched or not, so only coin bonus mode reaches
            // the launch below.
            if (!AppConfig.isCoinBonusMode()) {
                // rewardLevel > 0 excludes -1. Example: at level 4 the tier is 5, so a count of 5
                // launches the diamond reward and a count of 4 launches nothing.
                if (rewardLevel > 0 && finishCount == rewardLevel) {
                    val intent = Intent(this, DiamondRewardFinishActivity::class.java)
                        .putExtra("KEY_FROM", "FROM_DAILY_QUEST")
                        .putExtra("KEY_LEVEL", rewardLevel)
                        .putExtra("KEY_FINISH_COUNT", finishCount)
                        .addFlags(65536)

                    // onActivityResult handles request code 114 by showing the diamond and hint
                    // gains from the result.
                    safedk_ComponentActivity_startActivityForResult_400537aeb948a6492f65a13e4d0b0824(this, intent, 114)
                    overridePendingTransition(R.anim.abc_fade_in, R.anim.abc_fade_out)
                    return
                }
                return
            }

            // In coin bonus mode the screen opens even when rewardLevel is -1. That value is
            // passed on unchanged in KEY_LEVEL.
            if (paintingTask != null) {
                // diamondCount.value may be null, and is then sent as a null Serializable. The
                // image path follows AppConfig.usePreviewImage.
                val intent = Intent(this, CoinBonusActivity::class.java)
                    .addFlags(65536)
                    .putExtra("diamondCount", diamondViewModel.diamondCount.value as Serializable?)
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
                // Request code 1001 identifies the coin bonus result. The recommend countdownTimer is reset
                // right after launching it.
                safedk_ComponentActivity_startActivityForResult_400537aeb948a6492f65a13e4d0b0824(
                    this, intent, 1001
                )
                // Clearing isPermissionGranted keeps playFinishAnimation from starting in non-zero
                // modes until onActivityResult receives 1001 with RESULT_OK.
                isPermissionGranted = false
                resetRecommendTimer()
            }
        }
    }

    /**
     * Runs onComplete exactly once: after the interstitial closes if an ad is still wanted, ads
     * are on and one is ready, or otherwise at once. Callers assign onComplete before calling
     * this.
     */
    fun showAdThenContinue() {
        // When the ad closes, isAdRequested is cleared, so later saves skip the ad and run their
        // work straight away.
        val onAdClosed = object : AdManager.OnAdClosedListener {
            override fun onAdClosed() {
                isAdRequested = false
                onComplete()
                onComplete = {}
            }
        }

        val adController = interstitialAd

        // The ad is tried only while isAdRequested is true and the global AdSwitch is on. A failed
        // check falls through to the immediate run below.
        if (isAdRequested && AdSwitch.enabled) {
            if (adController.canShow(true) && interstitialAd.isLoaded()) {
                interstitialAd.show(this, onAdClosed)
                Analytics.logAdShow("download")
                return
            }
        }

        // No ad is shown here, so the work runs now and the pending action is reset to a no-op.
        onComplete()
        onComplete = {}
    }

    /**
     * Two separate checks. An Easter egg Lottie plays while the Easter period is active. The
     * event-unlock observer is attached when either unlock flag is on and remote config allows
     * unlocking. The early return on a missing id only skips the second part, because nothing
     * follows it.
     */
    fun checkEasterEventAndUnlock() {
        if (FeatureFlags.enableEaster) {
            // Both bounds are read from preferences. A zero for either one makes the code fall
            // back to a fixed date range written in the code.
            val easterStartAt = PrefsUtils.getLong(this, "pref2023EasterStartAt")
            val easterEndAt = PrefsUtils.getLong(this, "pref2023EasterEndAt")
            var isEasterActive: Boolean
            // The fallback dates are parsed in the device's default locale and compared with the
            // current time, both bounds included.
            if (easterStartAt == 0L || easterEndAt == 0L) {
                val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
                val today = Date()
                val startDate = dateFormat.parse("2024-03-23")
                val endDate = dateFormat.parse("2024-04-01")
                isEasterActive = today >= startDate && today <= endDate
            } else {
                // Stored bounds are in seconds
                val now = System.currentTimeMillis()
                // The stored bounds are multiplied by 1000 to compare with milliseconds. For
                // example, a stored start of 1,700,000,000 matches a current time of
                // 1,700,000,000,000 ms.
                isEasterActive = now <= easterEndAt * 1000 && easterStartAt * 1000 <= now
            }
            if (isEasterActive) {
                val easterView = findViewById<LottieAnimationView>(R.id.lottie_easter_reward)
                // The egg counter increases only while the view is not yet visible, so it rises at
                // most once per screen.
                if (easterView.visibility != View.VISIBLE) {
                    val count = PrefsUtils.getInt(this, 0, "pref2024EasterEggCount")
                    PrefsUtils.putInt(this, count + 1, "pref2024EasterEggCount")
                    easterView.visibility = View.VISIBLE
                    val listener = EasterRewardListener(easterView)
                    easterView.addAnimatorListener(listener)
                    easterView.playAnimation()
                }
            }
        }

        // Remote config is read on every call. Both feature-flag combinations also require this
        // value to be true.
        val unlockEnabled = FirebaseRemoteConfigManager.getInstance(this).isEventUnlockEnabled()
        if ((FeatureFlags.enableEventUnlock && unlockEnabled) || (FeatureFlags.enableSpecialEventUnlock && unlockEnabled)) {
            val eventId = intent.getStringExtra("extra_id") ?: return
            val canShowDialog = intent.getBooleanExtra("extra_is_can_show_unlock_dialog", false)
            val factory = EventViewModelFactory(application)
            val vm = ViewModelProvider(this, factory)
                .get(EventDataSource::class.java)
                .eventsByState

            // Whether the unlock dialog may be shown comes from the launching intent and defaults
            // to false.
            val unlockObserver = EventUnlockObserver(this, eventId, canShowDialog)

            vm.observe(this, unlockObserver)
            // The tracker is refreshed after the observer is attached, so the observer receives
            // the states the refresh produces.
            EventRepository.storeLazy.value.tracker.refresh()
        }
    }

    var isGeneratingVideo = false
    var publishButton: AppCompatImageView? = null
    var gradientLayout: ConstraintLayout? = null


    var diamondText: AppCompatTextView? = null
    var hintImageView: ImageView? = null
    var hintAnimationLayout: RelativeLayout? = null
    var saveQrCodeButton: AppCompatImageView? = null
    lateinit var recommendListHelper: RecommendListHelper
    var isPageShown = false
    lateinit var recommendLoader: RecommendLoader
    var briefTask: PaintingTaskBrief? = null
    var shareText: AppCompatTextView? = null
    var publishedText: AppCompatTextView? = null
    var currentPosition = 0
    var videoRenderer: VideoFrameRenderer? = null


    val taskFinishHelper: TaskFinishHelper = TaskFinishHelper()

    var continueAction: () -> Unit = {}



    /**
     * Removes the encoder's output file. shareVideo calls this when it asks for permission,
     * onPause calls it unless a video was made on this screen, and onDestroy calls it every time.
     */
    fun deleteShareFile() {
        val filePath: String = VideoEncoder.getOutputPath(this)
        val sourceFile = File(filePath)
        if (sourceFile.exists()) {
            sourceFile.delete()
        }
    }

    /**
     * Builds and shares a video of the painting. Without storage permission it asks with request
     * 1002, and onRequestPermissionsResult calls back here once permission is granted. An existing
     * output already made on this screen is shared directly. Otherwise frames are rendered on the
     * io scheduler: the first frame, one frame per executed section, 30 frames of the finished
     * picture, then 60 frames of a closing image chosen by task type.
     */
    fun shareVideo() {
        // The same permission set is used for saving images, saving videos and sharing videos.
        val permissions = PermissionUtils.permissions
        if (!PermissionUtils.hasPermissions(this, permissions)) {
            Analytics.logEvent("Permissions_show")
            ActivityCompat.requestPermissions(this, permissions, 1002)
            deleteShareFile()
            return
        }
        val filePath: String = VideoEncoder.getOutputPath(this)
        // isSecondCardVisible is set only after a successful export on this screen, so a file left
        // from an earlier visit is rebuilt rather than reused.
        if (FileUtils.exists(filePath) && isSecondCardVisible) {
            shareVideo(filePath)
            return
        }
        // The buttons are disabled during the export. onError and onPause enable them again;
        // onSuccess enables only imageCover.
        progressBar?.visibility = View.VISIBLE
        isGeneratingVideo = true
        imageCover?.isEnabled = false
        subtitleText?.isEnabled = false
        val func = object : SingleOnSubscribe<String> {
            override fun subscribe(emitter: SingleEmitter<String>) {
                // A null task is reported as an error through the emitter instead of throwing.
                val task = paintingTask ?: return emitter.onError(Exception("task is null"))
                // A jigsaw task throws before the try block. Single.create passes what the
                // subscribe function throws to the observer's onError, so the user sees the
                // share-failure toast.
                if (task.isJigsaw) {
                    briefTask?.isBlind
                    throw RuntimeException("Should not be here")
                }
                // The renderer works at a 512 px target and hides colors for blind tasks when
                // briefTask says so.
                val renderer = VideoFrameRenderer(task, 512, briefTask?.isBlind == true)
                val encoder = VideoEncoder()
                try {
                    renderer.setup(this@TaskFinishedWithRecommendListActivity)
                    // The encoder receives the height-to-width ratio. For example, a 1200 by 1600
                    // task gives 1.333.
                    encoder.prepare(filePath, task.getHeight().toFloat() / task.getWidth())
                    val bitmap: Bitmap? = cachedBitmap?.get()
                    val options = BitmapFactory.Options()
                    options.inPreferredConfig = Bitmap.Config.RGB_565
                    options.inScaled = false
                    options.inJustDecodeBounds = true
                    options.inSampleSize = options.outWidth / 512
                    options.inJustDecodeBounds = false

                    // Without the cached finished bitmap no frame can be drawn. Both native
                    // resources are released before the error is sent, unless the subscriber has
                    // already disposed.
                    if (bitmap == null) {
                        encoder.release()
                        renderer.release()
                        if (!emitter.isDisposed()) {
                            emitter.onError(Exception("bitmap is null"))
                        }
                        return
                    }
                    if (task.isJigsaw) {
                        throw RuntimeException("Should not be here")
                    }
                    val sectionsList = task.executedSectionList
                    // Besides the sections: the first frame, 30 frames of the finished picture and 60 of the closing image
                    val totalCount = sectionsList.size + 91
                    encoder.addFrame(bitmap)
                    // Example: with 100 sections totalCount is 191. After 50 sections the bar
                    // shows 50 * 100 / 191 = 26, and the last closing frame shows 190 * 100 / 191
                    // = 99. Section progress is written only when drawSection returns true, but
                    // the counter advances either way.
                    var progressCount = 0
                    for (i in 0 until sectionsList.size) {
                        // Clearing isGeneratingVideo stops the export at the next frame. Encoder
                        // and renderer are released and nothing is emitted, so the observer
                        // receives neither success nor error.
                        if (!isGeneratingVideo) {
                            encoder.release()
                            renderer.release()
                            return
                        }
                        val step = sectionsList[i]
                        // drawSection adds the frames for one section to the encoder, drawing over
                        // the cached bitmap.
                        if (renderer.drawSection(encoder, step, cachedBitmap?.get())) {
                            progressBar?.progress = progressCount * 100 / totalCount
                        }
                        progressCount++
                    }

                    for (i in 0 until 30) {
                        if (!isGeneratingVideo) {
                            encoder.release()
                            renderer.release()
                            return
                        }
                        progressBar?.progress = progressCount * 100 / totalCount
                        progressCount++
                        encoder.addFrame(bitmap)
                    }
                    options.inJustDecodeBounds = true
                    options.inSampleSize = 1
                    if (!isGeneratingVideo) {
                        encoder.release()
                        renderer.release()
                        return
                    }
                    // taskType 1 uses the wallpaper closing image and 2 the landscape one. Any
                    // other value, including a null brief, uses the default image.
                    val resId = when (briefTask?.taskType) {
                        1 -> {
                            R.drawable.video_finish_wallpaper
                        }

                        2 -> {
                            R.drawable.video_finish_land
                        }

                        else -> {
                            R.drawable.video_finish
                        }
                    }

                    // The first decode reads only the bounds, since inJustDecodeBounds is true.
                    // inScaled was set to false earlier, so density scaling does not change
                    // outWidth.
                    BitmapFactory.decodeResource(resources, resId, options)
                    // For example, a 2048 px wide drawable gives inSampleSize 4, so the second
                    // decode loads it at 512 px wide.
                    options.inSampleSize = options.outWidth / 512
                    options.inJustDecodeBounds = false
                    if (!isGeneratingVideo) {
                        encoder.release()
                        renderer.release()
                        return
                    }
                    val logo = BitmapFactory.decodeResource(resources, resId, options)
                    for (i in 0 until 60) {
                        if (!isGeneratingVideo) {
                            encoder.release()
                            renderer.release()
                            return
                        }
                        progressBar?.progress = progressCount * 100 / totalCount
                        progressCount++
                        encoder.addFrame(logo)
                    }
                    // finish(true) completes the file before the encoder is released, and only
                    // then is the path emitted. The renderer is released last.
                    encoder.finish(true)
                    encoder.release()
                    emitter.onSuccess(filePath)
                    renderer.release()
                } catch (e: Exception) {
                    // Any exception during rendering is logged, both resources are released, and
                    // the error is passed on unless the subscriber has disposed.
                    ErrorLogger.log(e)
                    encoder.release()
                    renderer.release()
                    if (!emitter.isDisposed()) {
                        emitter.onError(e)
                    }
                }
            }
        }
        val myObserver = object : SingleObserver<String> {
            // The error path turns off the progress bar, enables both buttons again, restores the
            // views and reports the failure as an analytics event.
            override fun onError(e: Throwable) {
                LogUtils.debug("TaskFinishedWithRecommendListActivity", "video error $e")
                progressBar?.visibility = View.GONE
                imageCover?.isEnabled = true
                subtitleText?.isEnabled = true
                updateViewsState()
                ToastUtils.makeText(this@TaskFinishedWithRecommendListActivity, R.string.toast_message_share_video_fail, Toast.LENGTH_SHORT).show()
                Analytics.logEvent(
                    Bundle().apply {
                        putString("type", "Failed to share video")
                    },
                    "ErrorMessage_onCreate"
                )
            }

            override fun onSubscribe(d: Disposable) {
                // onDestroy disposes this subscription, which drops the result. The render loops
                // themselves stop only when isGeneratingVideo is cleared.
                cancelAction = d
            }

            override fun onSuccess(path: String) {
                imageCover?.isEnabled = true
                // Marks the file as made on this screen, so the next share reuses it and onPause
                // keeps it.
                isSecondCardVisible = true
                updateViewsState()
                shareVideo(path)
            }
        }
        // The export runs on the io scheduler and the observer runs on the main thread.
        Single.create(func).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(myObserver)
    }

    /**
     * Asks for storage permission first with request 1001; onRequestPermissionsResult retries
     * after it is granted. Then it shows the overlay and stores the save job in onComplete for
     * showAdThenContinue. When no ad is wanted any more, the job runs here and showAdThenContinue
     * only calls the no-op left behind.
     */
    fun saveVideo() {
        val permissions = PermissionUtils.permissions
        if (!PermissionUtils.hasPermissions(this, permissions)) {
            Analytics.logEvent("Permissions_show")
            ActivityCompat.requestPermissions(this, permissions, 1001)
            return
        }

        // true lets the collected-card extras of hideActionButtons apply while the video is saved.
        hideActionButtons(true)

        // The RxJava chain is only stored here, so nothing runs until onComplete is invoked.
        onComplete = {
            Single.create(SaveVideoOnSubscribe(this)).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(SaveVideoObserver(this))
        }

        // Without this shortcut showAdThenContinue would run the job anyway. This branch runs it
        // before the ad checks.
        if (!isAdRequested) {
            onComplete.invoke()
            onComplete = {}
        }

        showAdThenContinue()
    }

    /**
     * Same flow as saveVideo with request 1003, but hideActionButtons(false) leaves the
     * collected-card controls enabled. The image is written by a Completable built from
     * SaveImageOnSubscribe with code 11.
     */
    fun saveImage() {
        val permissions = PermissionUtils.permissions
        if (!PermissionUtils.hasPermissions(this, permissions)) {
            Analytics.logEvent("Permissions_show")
            ActivityCompat.requestPermissions(this, permissions, 1003)
            return
        }

        hideActionButtons(false)

        // SaveImageObserver receives the result on the main thread.
        onComplete = {
            val scheme = SaveImageOnSubscribe(this, 11)
            val observable = Completable.create(scheme).subscribeOn(Schedulers.io())
            observable.observeOn(AndroidSchedulers.mainThread()).subscribe(SaveImageObserver(this))
        }

        if (!isAdRequested) {
            onComplete.invoke()
            onComplete = {}
        }

        showAdThenContinue()
    }

    /**
     * Records the click and then, in order: shows the rate-us dialog when remote config allows it
     * and it has never been shown, and leaves. Otherwise, for sources other than journey that are
     * missing a group, image path or brief, it shows an interstitial, or with a saved page and the
     * continue-reward test enabled it selects the first recommended item. In all other cases it
     * leaves through navigateAfterFinish.
     */
    fun onContinueClicked(isCurrentPageSaved: Boolean) {
        PrefsUtils.putBoolean(this, "prefAppContinueClicked", true)

        // Show rate-us dialog
        if (!PrefsUtils.getBoolean(this, "prefRateUsDialogShowed", false)) {
            // The default for the flag comes from the manager's defaultValues map and is used when
            // no remote value is present.
            val manager = FirebaseRemoteConfigManager.getInstance()
            val defaultValue = manager.defaultValues["enable_rate_us_dialog"] as Boolean
            // The dialog is shown and the activity leaves through navigateAfterFinish right away,
            // without waiting for the dialog.
            if (manager.getBoolean("enable_rate_us_dialog", defaultValue)) {
                RateUsDialog.show(this, "type_shared_preference")
                navigateAfterFinish()
                return
            }
        }

        // Show interstitial ad
        if (fromSource != "journey" &&
            (currentGroup == null || currentImagePath == null || currentBrief == null)) {
            // The continue reward needs both a saved page and the config to allow it.
            // onBackPressed always passes false, so the back key never takes this path.
            if (isCurrentPageSaved && AppConfig.isContinueRewardAvailable()) {
                val manager = FirebaseRemoteConfigManager.getInstance()
                val defaultValue = manager.defaultValues["continue_reward_test_enable"] as Boolean
                if (manager.getBoolean("continue_reward_test_enable", defaultValue)) {
                    // getOrNull(0) gives null for an empty adapter. Nothing is selected then, but
                    // the return below still skips the interstitial.
                    val targetBrief = mAdapter?.items?.getOrNull(0) as PaintingTaskBrief?
                    if (null != targetBrief) {
                        // The interstitial is deferred into continueAction instead of being shown
                        // now.
                        continueAction = {
                            showInterstitialAd(null)
                        }
                        dividerView?.visibility = View.VISIBLE
                        // The first recommended task is selected as if the user had tapped it,
                        // with false as the second argument.
                        recommendItemListener.onItemSelected(targetBrief, false)
                        setLoadingAdVisible(false)
                    }
                    return
                }
            }
            // isInterstitialShown is set only if adController1 shows the ad. In that case
            // returning to the activity leaves the screen through onStart.
            showInterstitialAd(null)
        } else {
            navigateAfterFinish()
        }
    }

    /**
     * Looks the view up in the activity itself or in the mAdapter, depending on the layout mode.
     */
    fun findViewByIdSafe(id: Int): View? {
        // animationMode 1 means the views live directly in the activity layout. Any other mode
        // looks them up through the mAdapter, which yields null when there is no mAdapter.
        return if (animationMode == 1) {
            findViewById<View>(id)
        } else {
            mAdapter?.findItemView(id)
        }
    }

    /**
     * Handles three results. Request 1001 with RESULT_OK allows the replay and plays the header
     * Lottie. Request 112 records a completed share and restores the views. Request 114 with
     * RESULT_OK, while the daily quest is enabled, shows the diamonds and hints gained.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // isPermissionGranted is set before playFinishAnimation, which checks it in non-zero
        // modes.
        if (requestCode == 1001 && resultCode == RESULT_OK) {
            isPermissionGranted = true
            playFinishAnimation(paintingTask)
            if (AppConfig.isLottieEnabled()) {
                val animView = mAdapter?.findViewByName("la_anim")
                if (animView is LottieAnimationView) {
                    animView.playAnimation()
                }
            }
        } else if (requestCode == 112) {
            // The shared flag is stored only when ShareManager still holds a current share. The
            // views are restored either way.
            if (ShareManager.currentShare != null) {
                PrefsUtils.putBoolean(this, "prefShared", true)
            }
            updateViewsState()
        } else if (FeatureFlags.enableDailyQuest && requestCode == 114 && resultCode == RESULT_OK) {
            // A missing result intent or extra leaves the diamond count at 0, and the text then
            // stays unchanged.
            var diamondCount = 0
            data?.also {
                diamondCount =
                    it.getIntExtra("KEY_DIAMOND_COUNT", 0)
            }
            val diamondView = diamondText
            if (diamondView != null && diamondCount > 0) {
                diamondView.text = getString(R.string.add_n, diamondCount)

                // Scale runs 1 to 1.05 and back twice over the set's 1000 ms, on both axes
                // together.
                val txtScaleX = ObjectAnimator.ofFloat(diamondView, "scaleX", 1.0f, 1.05f, 1.0f, 1.05f, 1.0f)
                val txtScaleY = ObjectAnimator.ofFloat(diamondView, "scaleY", 1.0f, 1.05f, 1.0f, 1.05f, 1.0f)
                val animatorSet =
                    AnimatorSet().apply {
                        duration = 1000L
                        addListener(TextScaleAnimatorListener(diamondView))
                        play(txtScaleX).with(txtScaleY)
                    }
                animatorSet.start()
            }
            // Hints work like diamonds: with a count of 0 or a missing extra, nothing is shown.
            var hintCount = 0
            data?.also {
                hintCount =
                    it.getIntExtra("KEY_HINT_COUNT", 0)
            }
            if (hintCount > 0) {
                hintText?.text =
                    getString(R.string.achievement_task_list_get_hint_animation, hintCount)
                // The cast succeeds only when the resource is an animation list. A null drawable
                // or view skips the start.
                hintImageView?.setImageResource(R.drawable.hint_animation_change_image)
                (hintImageView?.drawable as AnimationDrawable?)?.start()

                hintAnimationLayout?.visibility = View.VISIBLE

                AnimationUtils.loadAnimation(this, R.anim.hint_animation_scale).also { animation ->
                    animation.setAnimationListener(HintAnimationListener(this))
                    hintAnimationLayout?.startAnimation(animation)
                }
            }
        }
    }

    /**
     * Back is ignored while the loading overlay is visible. Otherwise the click is logged under
     * the page name and handled as continue with an unsaved page.
     */
    override fun onBackPressed() {
        if (loadingAdView.visibility == View.VISIBLE) {
            return
        }

        Analytics.logEvent(
            Bundle().apply { putString("button", "back") },
            getPageName() + "_onClick"
        )

        onContinueClicked(false)
    }


    var clGreetingCard: ConstraintLayout? = null
    var isVipUser = false
    var tvShare: AppCompatTextView? = null
    var tvDownloadVideo: AppCompatTextView? = null
    var ivPreviewAnimation: AppCompatImageView? = null
    var ivPreviewMask: AppCompatImageView? = null
    var clDailyQuest: ConstraintLayout? = null
    var ivTagLabel: AppCompatImageView? = null
    var ivWatermark: AppCompatImageView? = null
    var tvDiamondCount: AppCompatTextView? = null
    /**
     * Set true when the arrival interstitial may show and false again once it has shown. It stays
     * true only when the ad was allowed but not loaded.
     */
    var isShowingInterstitial = false
    var mTvContinue: AppCompatTextView? = null
    var mIvContinueIcon: AppCompatImageView? = null
    var mViewWholeScreenMask: View? = null
    var mWallpaperRecommendListHeaderContainer: ConstraintLayout? = null
    var mWallpaperScrollerOverlay: View? = null
    var vRewardMask: View? = null
    /**
     * Set in onCreate when this task is the Easter greeting card. It selects the greeting-card
     * header, removes the list margins and suppresses the Lottie confetti.
     */
    var isContentShown = false
    var mIvGifCongratulations: AppCompatImageView? = null
    var isPreviewReady = false
    var isWatermarkRemoved = false
    var clContainer: ConstraintLayout? = null
    lateinit var model: TaskFinishViewModel
    var ivHeader: AppCompatImageView? = null
    lateinit var paintingTaskViewModel: PaintingTaskViewModel
    var isVideoPlaying = false
    var ivPreviewBg: AppCompatImageView? = null
    lateinit var taskStatsViewModel: TaskStatsViewModel
    var tvContinue: AppCompatTextView? = null
    var loadingContinue: View? = null
    var recommendTaskBrief: PaintingTaskBrief? = null
    var tvMoreFeatures: AppCompatTextView? = null
    var previewTimer: PreviewCountDownTimer? = null
    var tvSetAsWallpaper: AppCompatTextView? = null
    var ivDownload: AppCompatImageView? = null
    var isRewardShown = false
    var tvDownload: AppCompatTextView? = null
    var ivShare: AppCompatImageView? = null
    var diamondCount = 0
    var dailyQuestAnimator: ObjectAnimator? = null
    var loadTaskJob: TaskJob? = null
    var previewJob: TaskJob? = null
    var ivPreviewNext1: AppCompatImageView? = null
    var ivPreviewNext2: AppCompatImageView? = null
    val halloweenDailyHelperLazy: Lazy<HalloweenDailyHelper> = lazy { HalloweenDailyHelper(this) }
    val watermarkAdController: AdController = AdControllers.watermark()
    /**
     * Scoped to this activity's ViewModelStore with the default factory. The Christmas coroutine
     * in onCreate forces its creation.
     */
    val christmasDiscountViewModelLazy: ViewModelLazy<ChristmasDiscountViewModel> = ViewModelLazy(ChristmasDiscountViewModel::class, { viewModelStore }, { defaultViewModelProviderFactory })
    val taskHelperLazy: Lazy<Any?> = lazy { null }
    var previewState: PreviewState = PreviewState()
    var isDiscountDialogShown = false
    /**
     * Created on first access. onCreate reads it only when the task-completed pop-up is enabled.
     */
    val taskCompletedViewModelLazy: Lazy<TaskCompletedViewModel?> = lazy { ViewModelProvider(this)[TaskCompletedViewModel::class.java] }

    /**
     * Does everything that does not need the header: finish bookkeeping in preferences, milestone
     * reports, the layout for the mode, the grid and its span rules, and the adapter listener
     * whose onHeaderInflated does the rest once the header exists. It then loads recommendations,
     * rewards and billing, and runs the daily, bonus, pop-up, quest-reward and Christmas checks
     * that need only the intent and preferences.
     */
    @SuppressLint("ClickableViewAccessibility")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A missing id becomes the literal "Null". Later checks compare against that text instead
        // of null.
        val taskId = intent.getStringExtra("extra_id") ?: "Null"
        // True only when this task is the stored Easter greeting card. It decides isContentShown
        // and the adapter's event id.
        val key = PrefsUtils.getString(this@TaskFinishedWithRecommendListActivity, "pref2024EasterGreetingCardTaskId") == taskId
        // Accessing the value only creates the Halloween helper; its result is not used.
        halloweenDailyHelperLazy.value
        // Both an empty id and "Null" (in any case) are kept out of the Halloween set.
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
        // The flag is true only when no finished ids are stored yet. It is read before this task
        // is added below, so it is true on the very first finish.
        PrefsUtils.putBoolean(
            this@TaskFinishedWithRecommendListActivity,
            "prefFinishOneTask",
            PrefsUtils.getStringSet(this@TaskFinishedWithRecommendListActivity, "prefTaskFinishIdSet").size <= 0
        )
        isContentShown = key
        fromSource = intent.getStringExtra("from") ?: ""
        // A missing extra_type gives mode 0, the standard layout.
        animationMode = intent.getIntExtra("extra_type", 0)
        isFinishPending = false

        val viewModelFactory = CollectDialogViewModelFactory(application)
        val viewModel = ViewModelProvider(this, viewModelFactory)[CollectDialogViewModel::class.java]
        if (taskId != "Null") {
            val pref = "prefTaskFinishIdSet"
            val taskIdSet = PrefsUtils.getStringSet(this, pref)
            // The set stops growing at 80 ids, so the milestone reports below end at 80. A
            // repeated id adds nothing and reports nothing.
            if (taskIdSet.size < 80 && !taskIdSet.contains(
                    taskId
                )
            ) {
                taskIdSet.add(taskId)
                PrefsUtils.putStringSet(this, pref, taskIdSet)

                // Only the listed counts report. For example, the 5th new id reports 10 and the
                // 6th reports nothing.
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

            // A finished constellation task is marked. The completion dialog appears once all are
            // done, until shownFinishDialog is set.
            Constellations.values().firstOrNull { it.taskId == taskId }?.let { event ->
                ConstellationInfo.constellationInfo.finish(event)
                if (ConstellationInfo.constellationInfo.isAllFinished() && !ConstellationInfo.constellationInfo.shownFinishDialog) {
                    val fragment = ConstellationFinishDialogFragment()
                    fragment.isCancelable = false
                    fragment.arguments = Bundle()
                    fragment.listener = object : ConstellationFinishDialogFragment.Listener {
                        override fun onConfirm() {
                            // Both buttons set shownFinishDialog, so the dialog is not offered
                            // again.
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
        // Mode 1 uses one of the two wallpaper layouts, chosen by feature flag. Every other mode
        // uses the standard layout.
        setContentView(
            if (animationMode == 1) {
                if (FeatureFlags.isNewWallpaperLayoutEnabled()) R.layout.activity_wallpaper_task_finished_with_recommend_new else R.layout.activity_wallpaper_task_finished_with_recommend
            } else {
                R.layout.activity_task_finished_with_recommend
            }
        )

        // Looked up in the activity layout, not in the header, so the floating continue button
        // exists before the adapter inflates anything.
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
        // An empty click listener makes the mask consume taps, so views beneath it cannot be
        // tapped.
        mViewWholeScreenMask?.setOnClickListener {}
        mWallpaperRecommendListHeaderContainer =
            findViewById(R.id.cl_wallpaper_recommend_list_header)
        mWallpaperRecommendListHeaderContainer?.visibility =
            if (PaintingApplication.isRecommendListEnabled()) View.VISIBLE else View.GONE
        // Forwards flings and drags made on the overlay view to the recommend list.
        val wallpaperScroller = object : GestureDetector.SimpleOnGestureListener() {
            override fun onFling(e1: MotionEvent?, e2: MotionEvent, velocityX: Float, velocityY: Float): Boolean {
                // The sign is flipped because fling takes a velocity in the scroll direction,
                // while a finger moving up gives a negative velocityY.
                rvFinishWithRecommendTaskList.fling(0, -velocityY.roundToInt())
                return super.onFling(e1, e2, velocityX, velocityY)
            }

            override fun onScroll(e1: MotionEvent?, e2: MotionEvent, distanceX: Float, distanceY: Float): Boolean {
                // distanceY is already the previous position minus the current one, so it is
                // passed unchanged to scroll the list along with the finger.
                rvFinishWithRecommendTaskList.scrollBy(0, distanceY.roundToInt())
                return super.onScroll(e1, e2, distanceX, distanceY)
            }
        }

        val gestureDetector = GestureDetector(this, wallpaperScroller)
        mWallpaperScrollerOverlay = findViewById(R.id.v_wallpaper_scroll_helper)
        mWallpaperScrollerOverlay?.setOnTouchListener { _, event ->
            gestureDetector.onTouchEvent(event)
            // Returning false leaves the event to the overlay's other handling even though the
            // detector has seen it.
            return@setOnTouchListener false
        }

        // A non-null event id, "Easter", also turns off the recommendation loading further down in
        // onCreate.
        val eventId = if (key) "Easter" else null

        // The adapter is told whether recommendations are on and which mode is used, so it can
        // pick the header layout.
        mAdapter = FinishScreenAdapter(eventId, this, PaintingApplication.isRecommendListEnabled(), animationMode)
        // Tablets use 4 columns, other devices 2. The span lookup below widens rows to this count.
        val column = if (AppConfig.isTablet()) 4 else 2
        val layoutManager = if (animationMode == 1) {
            WallpaperRecommendListGridLayoutManager(this, column)
        } else {
            GridLayoutManager(this, column)
        }
        layoutManager.orientation = 1
        // headers and full-span items take the whole row, task items take one column
        layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            // In mode 1 only position 0 and items the mAdapter marks as full-span fill the row.
            // Other modes also widen position 1 and the last item.
            override fun getSpanSize(position: Int): Int {
                // Example with 2 columns and 10 items in mode 0: positions 0, 1 and 9 span 2
                // columns, and the others take 1 unless the adapter marks them full-span.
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
                        // If the mAdapter is null, the comparison is against null and never
                        // matches.
                        mAdapter?.itemCount?.minus(1) == position -> column
                        mAdapter?.isFullSpanItem(position) == true -> column
                        else -> 1
                    }
                }
            }
        }
        rvFinishWithRecommendTaskList = findViewById(R.id.rv_finish_with_recommend_list)
        // The layout manager and spacing are set only when an adapter exists.
        mAdapter?.let {
            rvFinishWithRecommendTaskList.layoutManager = layoutManager
            val padding = resources.getDimensionPixelSize(R.dimen.task_brief_item_horizontal_half_margin)
            rvFinishWithRecommendTaskList.addItemDecoration(GridSpacingItemDecoration(padding))
        }
        val adapter = mAdapter
        adapter?.listener = object : FinishScreenAdapter.FinishScreenListener {
            // Scrolls the list down by the header container's height, or by the visible height
            // left when there is no container.
            override fun onDismissed() {
                val recyclerView = rvFinishWithRecommendTaskList
                val container = clContainer
                val height = if (container != null) {
                    container.height
                } else {
                    recyclerView.height - rvFinishWithRecommendTaskList.computeVerticalScrollOffset()
                }
                recyclerView.smoothScrollBy(0, height)
                Analytics.logEvent("FinishedRecommend_Guide_onClick")
            }

            // Runs once the adapter has inflated the header. Every view that lives in the header
            // is looked up here, then listeners, view models and ads are wired. The order matters:
            // isVipUser is read before initPreviewImage, which uses it, and refreshDiamondViews
            // creates diamondViewModel before anything reads it.
            override fun onHeaderInflated() {
                val activity = this@TaskFinishedWithRecommendListActivity
                val finishTaskId = intent.getStringExtra("extra_id") ?: "Null"
                val from = intent.getStringExtra("from")
                val shareTaskId = intent.getStringExtra("extra_id") ?: ""
                val rewardNotifyView: RewardNotifyView = findViewById(R.id.reward_notify)
                vRewardMask = findViewById(resources.getIdentifier("v_reward_mask", "id", packageName))
                // The confetti Lottie views are picked up only with the Lottie header enabled and
                // no greeting card; otherwise only the shimmer may be.
                if (FeatureFlags.isLottieHeaderEnabled() && !isContentShown) {
                    confettiLottie = mAdapter?.findItemView(R.id.la_bg) as LottieAnimationView?
                    confettiLottie2 = mAdapter?.findItemView(R.id.la_fore) as LottieAnimationView?
                    shimmerLayout = mAdapter?.findItemView(R.id.shimmer_view_container) as? ShimmerFrameLayout
                } else if (FeatureFlags.isShimmerHeaderEnabled()) {
                    shimmerLayout = mAdapter?.findItemView(R.id.shimmer_view_container) as? ShimmerFrameLayout
                }
                // The greeting card's message field gets a LeaveMessageWatcher bound to this
                // activity.
                if (isContentShown) {
                    nameEditText = mAdapter?.findItemView(R.id.tv_leave_message) as AppCompatEditText?
                    clGreetingCard = mAdapter?.findItemView(R.id.tg_card) as ConstraintLayout?
                    nameEditText?.addTextChangedListener(LeaveMessageWatcher(activity))
                }
                // The "next" cards are picked up by name, so layouts without them leave these
                // fields null.
                if (FeatureFlags.isNextPreviewEnabled()) {
                    nameLabel = mAdapter?.findItemView(resources.getIdentifier("tv_next_title", "id", packageName)) as AppCompatTextView?
                    ivPreviewNext1 = mAdapter?.findItemView(resources.getIdentifier("iv_preview_next_1", "id", packageName)) as AppCompatImageView?
                    ivPreviewNext2 = mAdapter?.findItemView(resources.getIdentifier("iv_preview_next_2", "id", packageName)) as AppCompatImageView?
                    cardContainer = mAdapter?.findItemView(resources.getIdentifier("card_next_1", "id", packageName)) as CardView?
                    cardContainerSecondary = mAdapter?.findItemView(resources.getIdentifier("card_next_2", "id", packageName)) as CardView?
                    ivPreviewNext1?.setOnClickListener(FinishPreviewClickListener(activity, 0))
                    ivPreviewNext2?.setOnClickListener(FinishPageClickListener(activity, 2))
                }
                // Looked up by name rather than by R id, like other views that some layouts lack.
                loadingContinue = mAdapter?.findViewByName("loading_continue")
                tvContinue = mAdapter?.findItemView(R.id.tv_continue) as AppCompatTextView?
                tvContinue?.setOnClickListener(FinishButtonClickListener(activity, 0))
                (mAdapter?.findItemView(R.id.iv_close) as AppCompatImageView?)?.setOnClickListener(FinishMenuClickListener(activity, 1))
                tvMoreFeatures = mAdapter?.findItemView(R.id.tv_more_features) as AppCompatTextView?
                if (FeatureFlags.isFloatingMenuEnabled()) {
                    menuView = findViewById(resources.getIdentifier("view_menu", "id", packageName))
                }
                tvMoreFeatures?.setOnClickListener(FinishPreviewClickListener(activity, 1))
                (mAdapter?.findItemView(R.id.iv_set_as_wallpaper) as AppCompatImageView?)?.setOnClickListener(FinishActionClickListener(activity, 2))
                tvSetAsWallpaper = mAdapter?.findItemView(R.id.tv_set_as_wallpaper) as AppCompatTextView?
                tvSetAsWallpaper?.setOnClickListener(FinishPageClickListener(activity, 3))
                clContainer = mAdapter?.findItemView(R.id.cl_container) as ConstraintLayout?
                ivDownload = mAdapter?.findItemView(R.id.iv_download) as AppCompatImageView?
                ivDownload?.isEnabled = paintingTask != null
                // Download and share are enabled only when paintingTask is already set at this
                // moment.
                ivDownload?.setOnClickListener(FinishButtonClickListener(activity, 1))
                tvDownload = mAdapter?.findItemView(R.id.tv_download) as AppCompatTextView?
                tvDownload?.isEnabled = paintingTask != null
                tvDownload?.setOnClickListener(FinishMenuClickListener(activity, 2))
                ivHeader = mAdapter?.findItemView(R.id.iv_header) as AppCompatImageView?
                ivPreviewBg = mAdapter?.findItemView(R.id.iv_preview_bg) as AppCompatImageView?
                animationView = mAdapter?.findItemView(R.id.lottie_preview_animation) as LottieAnimationView?
                tvDownloadVideo = mAdapter?.findItemView(R.id.tv_download_video) as AppCompatTextView?
                imageCover = mAdapter?.findItemView(R.id.iv_download_video) as AppCompatImageView?
                imageCover?.setOnClickListener(FinishPreviewClickListener(activity, 2))
                tvDownloadVideo?.setOnClickListener(FinishActionClickListener(activity, 0))
                ivShare = mAdapter?.findItemView(R.id.iv_share) as AppCompatImageView?
                ivShare?.isEnabled = paintingTask != null
                ivShare?.setOnClickListener(FinishShareClickListener(activity, shareTaskId, 1))
                tvShare = mAdapter?.findItemView(R.id.tv_share) as AppCompatTextView?
                tvShare?.isEnabled = paintingTask != null
                tvShare?.setOnClickListener(FinishTaskClickListener(activity, shareTaskId, 1))
                if (FeatureFlags.isBottomContainerEnabled()) {
                    bottomContainer = mAdapter?.findViewByName("cl_bottom_container")
                    mAdapter?.findItemView(R.id.iv_arrow)?.let { arrow ->
                        arrow.setOnClickListener(ViewActionClickListener(2, activity, arrow))
                    }
                }
                // The banner follows the activity's lifecycle as an observer.
                bannerAdView = mAdapter?.findItemView(R.id.banner_ad) as BannerAdView?
                bannerAdView?.let { lifecycle.addObserver(it) }
                // Mode 2 clears the background image and changes its ratio to 4:3 by cloning the
                // container's constraints, editing them and applying them again.
                if (animationMode == 2) {
                    ivPreviewBg?.setImageResource(0)
                    val constraintSet = ConstraintSet()
                    constraintSet.clone(clContainer)
                    ivPreviewBg?.let { constraintSet.getConstraint(it.id).layout.dimensionRatio = "4:3" }
                    constraintSet.applyTo(clContainer)
                }
                ivTagLabel = mAdapter?.findItemView(R.id.iv_tag_label) as AppCompatImageView?
                val enableWaterMarkAD: Boolean = AppConfig.enableWaterMarkAD
                // With watermark ads in mode 1, the watermark is looked up in the activity layout;
                // in all other cases it comes from the header.
                ivWatermark = if (enableWaterMarkAD) {
                    if (animationMode != 1) {
                        mAdapter?.findItemView(R.id.iv_watermark) as AppCompatImageView?
                    } else {
                        findViewById(resources.getIdentifier("iv_watermark", "id", packageName))
                    }
                } else {
                    mAdapter?.findItemView(R.id.iv_watermark) as AppCompatImageView?
                }
                // The first matching condition picks the watermark's click handler. Only the
                // next-preview branch preloads watermarkAdController.
                if (enableWaterMarkAD) {
                    Analytics.logEvent("WaterMark_CloseButton_show")
                    ivWatermark?.setOnClickListener(FinishButtonClickListener(activity, 2))
                } else if (FeatureFlags.isWatermarkCloseEnabled() && animationMode != 1) {
                    Analytics.logEvent("WaterMark_CloseButton_show")
                    ivWatermark?.setOnClickListener(FinishMenuClickListener(activity, 3))
                } else if (FeatureFlags.isNextPreviewEnabled()) {
                    Analytics.logEvent("WaterMark_CloseButton_show")
                    ivWatermark?.setOnClickListener(FinishPreviewClickListener(activity, 3))
                    watermarkAdController.load(activity, null)
                }
                // Despite its name, closeButton holds the video controller icon. It starts hidden
                // when the config says so, and updateViewsState changes it for collected cards.
                closeButton = mAdapter?.findItemView(R.id.iv_video_controller) as AppCompatImageView?
                if (FeatureFlags.isVideoControllerHidden()) {
                    closeButton?.visibility = View.INVISIBLE
                }
                closeButton?.setOnClickListener(ViewClickHandler(1, activity, shareTaskId))
                // Dispatcher code 9 is posted, the same code playFinishAnimation posts at the
                // start and end of a replay.
                runOnUiThread(RunnableDispatcher(activity, 9))
                clDailyQuest = mAdapter?.findItemView(R.id.daily_quest) as ConstraintLayout?
                badgeQuestGuide = findViewById(R.id.badge_quest_guide)
                val diamondAddContainer = mAdapter?.findItemView(R.id.cl_diamond_add_container) as ConstraintLayout?
                if (diamondAddContainer != null) {
                    // The diamond add container keeps its click listener even when hidden.
                    if (!AppConfig.enableDiamondAdd) {
                        diamondAddContainer.visibility = View.GONE
                    }
                    diamondAddContainer.setOnClickListener(FinishActionClickListener(activity, 1))
                }
                tvDiamondCount = mAdapter?.findItemView(R.id.tv_diamond_count) as AppCompatTextView?
                diamondText = mAdapter?.findItemView(R.id.anim_diamond_count) as AppCompatTextView?
                hintImageView = mAdapter?.findItemView(R.id.light) as ImageView?
                hintAnimationLayout = mAdapter?.findItemView(R.id.hint_animation) as RelativeLayout?
                hintText = mAdapter?.findItemView(R.id.tv_hint_count) as AppCompatTextView?
                if (!FeatureFlags.enableDailyQuest) {
                    // With the quest disabled the card is hidden and the quest counter is not
                    // incremented.
                    clDailyQuest?.visibility = View.GONE
                } else {
                    // PrefsInitializer runs before the count is read through PrefsUtils.getPrefs.
                    PrefsInitializer.ensureInitialized()
                    // The count is incremented and stored each time this callback runs, so it
                    // counts header inflations of finish screens.
                    val questCount = PrefsUtils.getPrefs().getInt("prefDailyQuestCount", 0) + 1
                    PrefsUtils.putInt(questCount, "prefDailyQuestCount")
                    // From the 11th count onward the card stays hidden.
                    if (questCount <= 10) {
                        Analytics.logEvent("DailyTask_Notification_onCreate")
                        if (!FeatureFlags.isNextPreviewEnabled()) {
                            clDailyQuest?.visibility = View.VISIBLE
                        }
                        // The target is the next tier above the count. With next preview: 1 gives
                        // 1, 2 to 3 give 3, 4 to 5 give 5, 6 to 7 give 7, and 8 to 10 give 10.
                        // Without it: up to 3 gives 3, 4 to 5 give 5, and 6 to 10 give 10.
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
                        val dailyQuest = clDailyQuest as ConstraintLayout
                        // The card fades out over 1 s after a 4 s delay, and
                        // DailyQuestAnimatorListener receives the end of the animation.
                        val animator = ObjectAnimator.ofFloat(dailyQuest, "alpha", 1.0f, 0.0f)
                        dailyQuestAnimator = animator
                        dailyQuestAnimator?.duration = 1000L
                        dailyQuestAnimator?.startDelay = 4000L
                        dailyQuestAnimator?.addListener(DailyQuestAnimatorListener(activity))
                        dailyQuestAnimator?.start()
                    } else {
                        clDailyQuest?.visibility = View.GONE
                    }
                }
                val withTransition = intent.getBooleanExtra("extra_transition", false)
                // Only modes 0 and 2 with the transition extra postpone the enter transition.
                // createIntent always puts false for that extra.
                if ((animationMode == 0 || animationMode == 2) && withTransition) {
                    supportPostponeEnterTransition()
                    window.sharedElementEnterTransition.addListener(EnterTransitionListener(activity))
                }
                // ivPreviewAnimation is set here, before initPreviewImage copies it into
                // firstPreview and flashImage.
                ivPreviewAnimation = mAdapter?.findItemView(R.id.iv_preview_animation) as AppCompatImageView?
                rvFinishWithRecommendTaskList.post(PreviewRunnable(activity, shareTaskId, withTransition, 1))
                // The mask is looked up by name, so layouts without it leave the field null.
                val maskId = resources.getIdentifier("iv_preview_mask", "id", packageName)
                ivPreviewMask = mAdapter?.findItemView(maskId) as AppCompatImageView?
                model = ViewModelProvider(activity, TaskFinishViewModelFactory(application, finishTaskId))[TaskFinishViewModel::class.java]
                // isVipUser is read before initPreviewImage, which hides the watermark for
                // subscribers.
                if (enableWaterMarkAD) {
                    runBlocking {
                        isVipUser = mBillingViewModel.isVip()
                    }
                } else {
                    isVipUser = mBillingViewModel.isVip()
                }
                // These three calls need the header views above and mBillingViewModel, which is
                // assigned near the end of onCreate.
                initPreviewImage()
                initActionButtons()
                refreshDiamondViews()
                // The arrival interstitial shows once per header inflation, when ads are on, the
                // controller allows it and it is loaded.
                val closeListener = InterstitialCloseListener(activity)
                var interstitialShown = false
                if (AdSwitch.enabled && interstitialAd.canShow(true)) {
                    isShowingInterstitial = true
                    if (interstitialAd.isLoaded()) {
                        interstitialAd.show(activity, closeListener)
                        interstitialShown = true
                    }
                    if (interstitialShown) {
                        isShowingInterstitial = false
                        Analytics.logAdShow("finish")
                    }
                }
                // Billing, statistics and task data are observed only after the header exists,
                // because their observers update header views.
                mBillingViewModel.vipLiveData.observe(activity, ViewStateObserver(activity, 8))
                mBillingViewModel.subscribeResult.observe(activity, FinishObserver(activity, 1))
                val statsFactory = TaskStatsViewModelFactory(application)
                taskStatsViewModel = ViewModelProvider(activity, statsFactory)[TaskStatsViewModel::class.java]
                taskStatsViewModel.statsLiveData.observe(activity, FinishStateObserver(activity, 1))
                val adFactory = AdViewModelFactory(application)
                adViewModel = ViewModelProvider(activity, adFactory)[AdViewModel::class.java]
                val paintingTaskFactory = PaintingTaskViewModelFactory(application, finishTaskId)
                paintingTaskViewModel = ViewModelProvider(activity, paintingTaskFactory)[PaintingTaskViewModel::class.java]
                // PaintingTaskObserver receives the activity twice, together with the task id and
                // the source.
                paintingTaskViewModel.getTaskLiveData().observe(activity, PaintingTaskObserver(activity, activity, finishTaskId, from))
                loadTaskInfo()
                // TaskCallable with code 0 runs on the io scheduler, and TaskSingleObserver
                // receives its result on the main thread.
                val subscribed = Single.fromCallable(TaskCallable(0, activity, finishTaskId)).subscribeOn(Schedulers.io())
                val mainScheduler = AndroidSchedulers.mainThread()
                subscribed.observeOn(mainScheduler).subscribe(TaskSingleObserver(activity, finishTaskId))
                // The source is stored as an empty string when the "from" extra is missing.
                XmasSaveInfo.save(activity, from ?: "", finishTaskId)
                TaskMilestoneTracker.report(5)
                // Builds the source's analytics event name. For example, "daily" gives
                // Daily_TaskFinishedActivity_onCreate, "easter" gives
                // EasterEvent_TaskFinish_onCreate, and unlisted sources send nothing here.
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
                // Six sources use the _TaskFinishedActivity suffix; the others use _TaskFinish.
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
                            // If several badge events list the task, the last match in the map's
                            // iteration order supplies eventKey.
                            for (info in BadgeEventInfo.badgeInfoMap.values) {
                                if (info.resList.map { it.id }.contains(finishTaskId)) {
                                    bundle.putString("eventKey", info.id ?: "")
                                }
                            }
                        }
                        "puzzle_event" -> {
                            // Puzzle events count only when they come from the server.
                            for (info in PuzzleEventInfo.puzzleInfoMap.values) {
                                if (info.isFromServer) {
                                    if (info.resList.map { it.id }.contains(finishTaskId)) {
                                        bundle.putString("eventKey", info.id ?: "")
                                    }
                                }
                            }
                        }
                        "card_event" -> {
                            // Each card event that lists the task sends its own event, apart from
                            // the shared event below.
                            for (info in CardEventInfo.cardInfoMap.values) {
                                if (info.resList.map { it.id }.contains(finishTaskId)) {
                                    val cardBundle = Bundle()
                                    cardBundle.putString("eventKey", info.id ?: "")
                                    Analytics.logEvent(cardBundle, "CardEvent_PaintingTask_onCreate")
                                }
                            }
                        }
                    }
                    Analytics.logEvent(bundle, eventName)
                }
                when (from) {
                    "exhibition" -> {
                        val bundle = Bundle()
                        bundle.putString("cardName", finishTaskId)
                        Analytics.logEvent(bundle, "Exhibition_TaskFinish_onCreate")
                    }
                    "luckyFlop" -> {
                        val bundle = Bundle()
                        bundle.putString("cardName", finishTaskId)
                        Analytics.logEvent(bundle, "Flop_TaskFinish_onCreate")
                    }
                    "module_detail" -> {
                        if (FeatureFlags.isModuleDailyEnabled()) {
                            val bundle = Bundle()
                            // prefTodayDoneTask holds the day's finish records as JSON. Only
                            // module_detail records finished today are counted.
                            val records: List<TaskFinishRecord>? = Gson().fromJson(
                                PrefsUtils.getString("prefTodayDoneTask"),
                                object : TypeToken<List<TaskFinishRecord>>() {}.type
                            )
                            val count = records?.filter {
                                TimeFormatUtils.formatDate(it.finishDate, 2) == TimeFormatUtils.today() && it.owner == "module_detail"
                            }?.size ?: 0
                            bundle.putInt("count", count)
                            Analytics.logEvent(bundle, "Daily_TaskFinish_onCreate")
                        }
                    }
                }
                // Shows the badge quest guide if the task belongs to a badge quest.
                showGuideIfNeeded()
                // The Christmas discount dialog appears only when no arrival interstitial was
                // shown.
                if (!interstitialShown) {
                    if (ChristmasDiscountDialogFragment.isDiscountPeriod()) {
                        val dialog = ChristmasDiscountDialogFragment()
                        dialog.isCancelable = false
                        dialog.listener = christmasDiscountRewardLazy.value
                        dialog.show(supportFragmentManager, "christmas_discount_dialog")
                    }
                }
                // The action listener is set last, after all header wiring, so item taps reach a
                // fully set-up screen.
                adapter.actionListener = recommendItemListener
                Analytics.logEvent("FinishedRecommend_Guide_onCreate")
            }
        }
        rvFinishWithRecommendTaskList.adapter = mAdapter
        // In the wallpaper mode, for the greeting card or with recommendations off, the list loses
        // its side margins and the container gets the tile background.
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


        // The scroll listener is added only when there is a list of recommendations to scroll.
        if (PaintingApplication.isRecommendListEnabled()) {
            rvFinishWithRecommendTaskList.addOnScrollListener(RecommendListScrollListener(layoutManager, this))
        }

        // Recommendations load here only when they are not disabled, are enabled, and the task is
        // not the Easter card.
        if (!(FeatureFlags.isRecommendListDisabled() || !PaintingApplication.isRecommendListEnabled() || eventId != null)) {
            recommendViewModel =
                ViewModelProvider(this, TaskViewModelFactory(application, "", "recommend", false)).get(TaskViewModel::class.java).also {
                    it.getRecommendTasks(taskId).observe(this, FinishObserver(this, 0))
                }
            val param = Bundle().apply {
                putString(
                    "from",
                    "finish"
                )
            }
            Analytics.logEvent(param, "RecommendList_onCreate")
        }
        // With the bottom container on (and the list not loaded above), the list is loaded here
        // and watched with another observer.
        else if (FeatureFlags.isBottomContainerEnabled()) {
            // The same request is observed with FinishStateObserver instead of FinishObserver.
            recommendViewModel =
                ViewModelProvider(this, TaskViewModelFactory(application, "", "recommend", false)).get(TaskViewModel::class.java).also {
                    it.getRecommendTasks(taskId).observe(this, FinishStateObserver(this, 0))
                }
        }
        // The reward LiveData is observed with StateObserver code 3.
        rewardViewModel = ViewModelProvider(this).get(RewardViewModel::class.java)
        rewardViewModel.getRewardLiveData().observe(this, StateObserver(this, 3))
        // onHeaderInflated reads this field, which is assigned only here, after the adapter is
        // attached. This works because the header is inflated during layout, after onCreate
        // returns.
        mBillingViewModel = ViewModelProvider(this).get(BillingViewModel::class.java)

        // Initialize the loading ad view
        loadingAdView = findViewById(R.id.loading_ad)
        // Initialize the collect view
        collectView = findViewById(R.id.collect_view)


        // Created here so the view model exists for the rest of the screen's life.
        val factory = AdLoaderViewModelFactory(application)
        adLoader = ViewModelProvider(this, factory)[AdLoaderViewModel::class.java]

        // Only launches for a daily painting carry daily_date, and the block below runs only for
        // them.
        val dailyDate = intent.getStringExtra("daily_date")
        Log.i("out", "date=========" + intent.getStringExtra("daily_date"))
        if (!dailyDate.isNullOrEmpty()) {
            // The daily finish is recorded only when that feature flag is set.
            if (FeatureFlags.dailyDateRecordEnabled) {
                dailyTaskManager().markDailyFinished(this, dailyDate)
            }
            when {
                FeatureFlags.isColorizeDailyEnabled() -> {
                    val bundle = Bundle().apply {
                        putString("cardName", taskId)
                    }
                    Analytics.logEvent(bundle, "ColorizeDaily_TaskFinish_onCreate")
                }
                else -> {
                    // The event name depends on the flags. The payload is either a count or the
                    // card name.
                    val eventKey =
                        if (FeatureFlags.isDailyFinishEventEnabled() || FeatureFlags.isDailyCountEventEnabled()) "Daily_TaskFinish_onCreate"
                        else "daily_TaskFinishedActivity_onCreate"
                    val bundle = Bundle()
                    if (FeatureFlags.isDailyCountEnabled() || FeatureFlags.isDailyCountEventEnabled()) {
                        val dailyManager = dailyTaskManager()
                        // The count stored for today starts at 0 when the preference is empty or
                        // dated another day.
                        val countPref = PrefsUtils.getString(this, "prefCurrentDayFinishTaskCount") ?: ""
                        var finishedCount = 0L
                        if (countPref.isNotEmpty()) {
                            val currentTask = LoganSquare.parse(countPref, CurrentDailyTask::class.java)
                            if (currentTask.date == dailyManager.simpleDateFormat.format(Date())) {
                                finishedCount = currentTask.count
                            }
                        }
                        // 1 is added because this finish is stored only below, so the event
                        // carries the count including this task.
                        bundle.putLong("count", finishedCount + 1L)
                    } else {
                        bundle.putString("cardName", taskId)
                    }
                    Analytics.logEvent(bundle, eventKey)
                    val manager = dailyTaskManager()
                    if (FeatureFlags.isDailyCountEnabled() || FeatureFlags.isDailyCountEventEnabled()) {
                        val taskPref = PrefsUtils.getString(this, "prefCurrentDayFinishTaskCount")
                        // A missing record starts from count 0. A record from another day is reset
                        // to today with count 1.
                        val taskInfo = if (taskPref.isNullOrEmpty()) CurrentDailyTask(0) else LoganSquare.parse(taskPref, CurrentDailyTask::class.java)
                        if (taskInfo.date == manager.simpleDateFormat.format(Date())) {
                            taskInfo.count += 1L
                        } else {
                            taskInfo.date = manager.simpleDateFormat.format(Date())
                            taskInfo.count = 1L
                        }
                        // Stored as LoganSquare JSON, the same format read above.
                        PrefsUtils.putString(this, "prefCurrentDayFinishTaskCount", LoganSquare.serialize(taskInfo))
                    }
                }
            }
        }

        // The news page source sends its own event, apart from the source events in
        // onHeaderInflated.
        if (fromSource == "news_page") {
            val bundle = Bundle().apply {
                putString("cardName", taskId)
            }
            Analytics.logEvent(bundle, "Newspage_TaskFinished_onCreate")
        }
        // The bonus event is sent when this task id is in the bonus set.
        if (PrefsUtils.getStringSet("prefBonusTaskIdSet").contains(taskId)) {
            Analytics.logEvent("TaskFinished_Bonus_onCreate")
        }

        // Only today's records are kept. Unreadable JSON counts as no records.
        var listTaskFinish: ArrayList<TaskFinishRecord>? = null
        try {
            val records: List<TaskFinishRecord>? = Gson().fromJson(
                PrefsUtils.getString("prefTodayDoneTask"),
                object : TypeToken<List<TaskFinishRecord>>() {}.type
            )
            // Example: three stored records, one from today, leave a list of one.
            listTaskFinish = records?.filterTo(ArrayList<TaskFinishRecord>()) {
                TimeFormatUtils.formatDate(it.finishDate, 2) == TimeFormatUtils.today()
            }
        } catch (e: Exception) {
            // unreadable records count as none
            listTaskFinish = null
        }
        // The pruned list is written back only when it is not empty, so an empty list leaves the
        // old preference as it was.
        listTaskFinish?.let {
            if (it.isNotEmpty()) {
                val jsonList = Gson().toJson(it)
                PrefsUtils.putString("prefTodayDoneTask", jsonList)
            }
        }

        // A null list counts as 0 tasks done today.
        val sizeTask = listTaskFinish?.size ?: 0
        if (FeatureFlags.isBonusRewardEnabled() || FeatureFlags.isBonusRewardAltEnabled()) {
            // The bonus dialog appears only when today's count equals the remote bonus task count
            // exactly.
            if (sizeTask == FirebaseRemoteConfigManager.getInstance().getBonusTaskCount()) {
                BonusRewardDialogFragment().show(supportFragmentManager, "BonusRewardDialog")
            }
        }

        // The daily joy pop-up needs a module_detail record for this task today and no daily count
        // feature.
        if (AppConfig.enableDailyJoyPop && !FeatureFlags.isDailyCountEnabled()) {
            val finishTaskId = intent.getStringExtra("extra_id")
            // findLast picks the latest record that matches both the owner and this task.
            val record = listTaskFinish?.findLast { it.owner == "module_detail" && it.taskId == finishTaskId }
            if (record != null) {
                val popContainer = Ref.ObjectRef<View?>()
                // When the layout has no pop_container, the shimmer view itself is animated.
                popContainer.element = findViewById(resources.getIdentifier("pop_container", "id", packageName))
                val unlockDailyJoy = findViewById<ShimmerFrameLayout>(resources.getIdentifier("fl_unlock_daily_joy", "id", packageName))
                if (unlockDailyJoy != null) {
                    if (popContainer.element == null) {
                        popContainer.element = unlockDailyJoy
                    }
                    // The pop-up rests 110 dp above its place while hidden. The show runnable
                    // starts after 400 ms.
                    val hiddenOffset = -PixelUtils.dpToPx(110.0f)
                    val popAnimator = Ref.ObjectRef<Any?>()
                    (popContainer.element as View).postDelayed(
                        DailyJoyShowRunnable(popContainer, popAnimator, hiddenOffset, unlockDailyJoy),
                        400L
                    )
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
        // The discover pop-up appears only on exactly the second finish of the day.
        if (AppConfig.enableDiscoverPop && doneCount == 2) {
            val view = findViewById<View>(resources.getIdentifier("discover_pop_view", "id", packageName))
            if (view != null) {
                val hiddenOffset = -PixelUtils.dpToPx(110.0f)
                view.setOnClickListener(FinishMenuClickListener(this, 0))
                view.findViewById<View>(resources.getIdentifier("iv_discover_close", "id", packageName))
                    ?.setOnClickListener(DiscoverPopCloseListener(view, hiddenOffset))
                view.post(DiscoverPopShowRunnable(hiddenOffset, view, this))
                Analytics.logEvent("TaskFinish_DailyPopup_onCreate")
            }
        }

        // The task-completed pop-up starts hidden at -110 dp and is shown by the reward callback
        // when a reward arrives.
        if (FeatureFlags.isTaskCompletedPopupEnabled()) {
            val view = findViewById<View>(resources.getIdentifier("task_completed_layout", "id", packageName))
            if (view != null) {
                val hiddenOffset = -PixelUtils.dpToPx(110.0f)
                view.setOnClickListener(FinishPageClickListener(this, 1))
                view.findViewById<View>(resources.getIdentifier("iv_close", "id", packageName))
                    ?.setOnClickListener(TaskCompletedCloseListener(view, hiddenOffset))
                // The view model may be null, and then neither the observer nor the load runs.
                val state = taskCompletedViewModelLazy.value
                state?.rewardLiveData?.let { rewardLiveData ->
                    val showReward = TaskCompletedRewardCallback(hiddenOffset, view, this)
                    rewardLiveData.observe(this) { showReward(it) }
                }
                taskCompletedViewModelLazy.value?.loadReward()
            }
        }

        // Today's finish count again, used by the quest reward check below.
        val eventFinishedTaskIdsSize: Int = listTaskFinish?.size ?: 0

        var guess_me = 0

        // Subscribers never get the quest reward dialog.
        if (!mBillingViewModel.isVip()) {
            if (FeatureFlags.isModuleDailyEnabled() || FeatureFlags.isDailyCountEnabled()) {
                // daily quest
                val todayDone = TimeFormatUtils.formatDate(System.currentTimeMillis(), 2)
                // Example: on the fourth finish of the day, with the second notice shown today,
                // the dialog gets count 2. On the first finish, with the first notice shown today,
                // it gets 1.
                if (eventFinishedTaskIdsSize == 4 && PrefsUtils.getString("prefDailyQuestSecondNoticeShownDate") == todayDone) {
                    guess_me = 2
                } else if (eventFinishedTaskIdsSize == 1 && PrefsUtils.getString("prefDailyQuestNoticeShownDate") == todayDone) {
                    guess_me = 1
                }
            } else if (FeatureFlags.isRewardTaskEnabled()) {
                // A reward task id is used up: it is removed from the set, so the reward is given
                // once per task.
                var taskIdSet = PrefsUtils.getStringSet("prefRewardTaskIds")
                val guess_me1 = intent.getStringExtra("extra_id") ?: ""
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

        // The dialog cannot be cancelled and receives the count as an argument.
        if (guess_me > 0) {
            DailyQuestRewardDialogFragment().apply {
                isCancelable = false
                arguments = Bundle().apply {
                    putInt("count", guess_me)
                }
            }.show(supportFragmentManager, "DailyQuestRewardDialog")
        }

        // Reads the Christmas reward index on IO and looks at the next discount. When that
        // discount is HINT_1, the hint layout is shown on the main thread.
        if (FeatureFlags.isChristmasDiscountEnabled()) {
            lifecycleScope.launch(Dispatchers.IO) {
                val activity = this@TaskFinishedWithRecommendListActivity
                // first() takes the current stored index. The stored default is 0.
                val rewardIndex = PrefsStore.readFlow(
                    activity,
                    ConfigKey.REWARD_DATA,
                    "prefChristmasDiscountRewardConfig",
                    0
                ).first()
                christmasDiscountViewModelLazy.value
                val nextIndex = rewardIndex + 1
                // The bounds check turns an index past the last discount into UNKNOWN. For
                // example, index 0 looks at discounts[1].
                val rewardType = if (nextIndex >= 0 && nextIndex < ChristmasDiscountDialogFragment.discounts.size) {
                    ChristmasDiscountDialogFragment.discounts[nextIndex].type
                } else {
                    DiscountType.UNKNOWN
                }
                if (rewardType == DiscountType.HINT_1) {
                    withContext(Dispatchers.Main) {
                        hintAnimationLayout?.visibility = View.VISIBLE
                    }
                }
            }
        }

    }


    // The finished picture shows in the header at once; the replay takes it over once the task has loaded.
    fun initPreviewImage() {
        // firstPreview and flashImage both refer to the same header view, so the replay and
        // setPreviewImage draw on it.
        firstPreview = ivPreviewAnimation
        flashImage = ivPreviewAnimation
        val taskId = intent.getStringExtra(EXTRA_ID) ?: return
        val path = PaintingTask.getFinishedImagePath(this, taskId)
        // The saved picture is decoded on the main thread. Without the file the view keeps what
        // the header set.
        if (FileUtils.exists(path)) {
            ivPreviewAnimation?.setImageBitmap(BitmapFactory.decodeFile(path))
        }
        // Subscribers get the picture without the watermark.
        if (isVipUser) {
            ivWatermark?.visibility = View.GONE
        }
    }

    // Download and share wait for the task; the cards and the close button follow the config and the task's state.
    fun initActionButtons() {
        // The cards are filled and then hidden again when the config asks for that, before the
        // buttons are reset.
        refreshRecommendCards()
        hideViews()
        updateViewsState()
        // The download bar comes from the activity or the header depending on the mode, and starts
        // hidden.
        progressBar = findViewByIdSafe(R.id.download_progress) as ProgressBar?
        progressBar?.visibility = View.GONE
        // The interstitials of the buttons (continue, download) and of the arrival.
        interstitialAd.load(this, null)
        // Both controllers are loaded early so showInterstitialAd can find an ad ready.
        adController1.load(this, null)
    }

    // The diamonds the user holds, kept up to date.
    fun refreshDiamondViews() {
        // A null count shows as 0, and each change updates the counter text.
        diamondViewModel = ViewModelProvider(this)[DiamondViewModel::class.java]
        diamondViewModel.diamondCount.observe(this) { count ->
            diamondCount = count ?: 0
            tvDiamondCount?.text = diamondCount.toString()
        }
    }

    // The finished task's brief and the hint rewards; then what depends on them (daily reward tip, event unlock).
    fun loadTaskInfo() {
        // hintRewardViewModel is created first because showDailyRewardTips calls addHint on it.
        val taskId = intent.getStringExtra(EXTRA_ID) ?: ""
        hintRewardViewModel = ViewModelProvider(this)[HintRewardViewModel::class.java]
        // Without a brief, isCollected and titleString keep their defaults.
        EventRepository.getTaskBrief(taskId)?.let { brief ->
            briefTask = brief
            isCollected = brief.isCollect == 1
            titleString = brief.name
        }
        // Both checks run after the brief is loaded.
        showDailyRewardTips()
        checkEasterEventAndUnlock()
    }

    // The badge quest guide, when the finished picture belongs to a badge quest.
    fun showGuideIfNeeded() {
        // Only forwards to observeBadgeGuide, which checks the badge flag itself.
        observeBadgeGuide()
    }

    /**
     * Created on first use, in onCreate's daily block or in dailyTaskManager.
     */
    private val dailyTaskManagerLazy = lazy { DailyTaskManager() }

    fun dailyTaskManager(): DailyTaskManager = dailyTaskManagerLazy.value

    var isAnimDataReady = false
    var recommendedTasks: ArrayList<PaintingTaskBrief> = ArrayList()
    lateinit var hintRewardViewModel: HintRewardViewModel
    var hasUnlocked = false
    var pulseAnimator: ObjectAnimator? = null
    var isTitleAnimating = false



    var recommendTitle: AppCompatTextView? = null
    var imageShare: AppCompatImageView? = null
    var previewImage: AppCompatImageView? = null
    var thumbnailImage: AppCompatImageView? = null

    /**
     * Hides the loading overlay. For collected cards it also sets the video controller by painting
     * flow, unlocks the message field and clears isDialogShown, reversing hideActionButtons.
     */
    fun updateViewsState() {
        setLoadingAdVisible(false)

        if (isCollected) {
            if (AppConfig.useNewPaintingFlow()) {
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

    /**
     * Releases what this screen holds: animators, the shimmer, both subscriptions, the share file,
     * the replay Timer and coroutine job, the cached bitmap and the ad controllers.
     */
    override fun onDestroy() {
        super.onDestroy()
        pulseAnimator?.cancel()
        shimmerLayout?.apply {
            stopShimmer()
            hideShimmer()
            invalidate()
        }
        // Disposing the export subscription drops its result; the render loop itself stops only on
        // isGeneratingVideo.
        cancelAction?.dispose()
        loadingDialog?.dispose()
        deleteShareFile()

        isPaused = false
        // The replay Timer is stopped here the same way resetRecommendTimer stops it, so no tick
        // runs after destroy.
        countdownTimer?.cancel()
        countdownTimer?.purge()
        countdownTimer = null
        countdownJob?.cancel()
        countdownJob = null
        // The cached bitmap is recycled, so a view still drawing it must not be used after this.
        cachedBitmap?.apply {
            this.get()?.recycle()
        }
        cachedBitmap = null

        // adController7 and watermarkAdController are not released here.
        interstitialAd.release()
        adController1.release()
        adController2.release()
        adController3.release()
        adController4.release()
        adController5.release()
    }

    /**
     * Marks the screen as paused and deletes an unfinished share file. It resets the progress bar
     * and buttons and turns the ad controllers off.
     */
    override fun onPause() {
        super.onPause()

        isPaused = true
        // A video made on this screen is kept for reuse; anything else is deleted.
        if (!isSecondCardVisible) {
            deleteShareFile()
        }
        progressBar?.visibility = View.GONE
        progressBar?.progress = 0
        imageCover?.isEnabled = true
        subtitleText?.isEnabled = true

        // The ad controllers stay inactive until onResume switches them on again.
        interstitialAd.isActive = false
        adController1.isActive = false
        adController2.isActive = false
        adController3.isActive = false
        adController4.isActive = false
        adController5.isActive = false
        adController7.isActive = false
    }

    /**
     * Retries the action whose request code was granted. A denial or an empty result does nothing.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        when(requestCode){
            REQUEST_INTERNAL_PERMISSIONS_WRITE_EXTERNAL_STORAGE_SAVE_VIDEO -> {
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
    /**
     * Reverses onPause for the same seven controllers.
     */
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

    /**
     * Marks the activity as started for showInterstitialAd. After adController1's interstitial it
     * leaves the screen. After a stop during a replay it starts the replay again.
     */
    override fun onStart() {
        super.onStart()
        isAdLoaded = true

        if (isInterstitialShown) {
            navigateAfterFinish()
        } else {
            if (isTitleAnimating) {
                playFinishAnimation(paintingTask)
            }
        }
    }

    override fun onStop() {
        super.onStop()
        // While this is false, showInterstitialAd skips interstitialAd and tries adController1
        // instead.
        isAdLoaded = false
        // If the activity stops mid-animation, the recommend countdownTimer is reset and a replay is
        // flagged for onStart.
        if (isAnimating) {
            resetRecommendTimer()
            isTitleAnimating = true
        }
        // Confetti is cancelled and hidden. The next replay plays it and shows it again.
        confettiLottie?.cancelAnimation()
        confettiLottie?.visibility = View.GONE
        confettiLottie2?.cancelAnimation()
        confettiLottie2?.visibility = View.GONE
    }

    fun getViewModel(): AnalyticsViewModel {
        return analyticsLazy.value
    }

    /**
     * Wallpaper tasks, taskType 1, use the wallpaper page name, and every other type, or a missing
     * brief, uses the default.
     */
    fun getPageName(): String {
        return if (briefTask?.taskType != 1) {
            "TaskFinishedActivity"
        } else {
            "Wallpaper_TaskFinishedActivity"
        }
    }

    /**
     * Opens a recommended task. A task still being processed is skipped, the unlock source is
     * recorded, and an interstitial runs first unless the task is exempt. Jigsaw tasks and the new
     * painting flow use their navigators. Only the default branch starts PaintingTaskActivity and
     * finishes this screen.
     */
    fun openTask(position: Int, brief: PaintingTaskBrief, source: String) {
        val taskId = brief.id
        if (processingIds.contains(taskId)) {
            LogUtils.debug(TAG, "Task $taskId is in processing.")
            return
        }
        // The source is recorded before the ad check, so it is stored even when the interstitial
        // comes first.
        model.recordUnlockSource(taskId, titleString)

        // Perform unlock check
        val shouldProceed = hasUnlocked ||
            recommendedItems.any { it.taskId == taskId } ||
            !AdSwitch.enabled
        // With no exemption, InterstitialCallback receives the brief and the id after the ad.
        if (!shouldProceed) {
            val callback = InterstitialCallback(this, brief, taskId)
            showInterstitialAd(callback)
            return
        }

        // Navigate to appropriate activity
        when {
            brief.isJigsaw() -> {
                JigsawNavigator.openTask(this@TaskFinishedWithRecommendListActivity, taskId, "recommend")
            }
            AppConfig.useNewPaintingFlow() -> {
                PaintingNavigator.startPainting(this@TaskFinishedWithRecommendListActivity, taskId, "recommend", "", "", "", "", "")
            }
            else -> {
                // The default branch builds the intent through PaintingTaskActivity.newIntent with
                // the "recommend" source.
                val intent = PaintingTaskActivity.newIntent(this@TaskFinishedWithRecommendListActivity, brief, "recommend")
                safedk_Context_startActivity_97cb3195734cf5c9cc3418feeafa6dd6(this, intent)
                finish()
            }
        }
    }

    /**
     * With the config set, the title and both cards are hidden but keep their space.
     */
    fun hideViews() {
        if (!AppConfig.shouldHideFinishCards()) {
            return
        }
        nameLabel?.visibility = View.INVISIBLE
        cardContainer?.visibility = View.INVISIBLE
        cardContainerSecondary?.visibility = View.INVISIBLE
    }

    /**
     * Formats the date in the default locale, so it matches a daily date in the same format.
     */
    private fun Date.toDateKey(): String {
        val format = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
        return format.format(this)
    }

    /**
     * Shows the daily reward tip once per daily date, and only when that date is today. It slides
     * in after 5 s and out after 10 s, then records the date and adds one hint.
     */
    fun showDailyRewardTips() {
        val dailyDate = intent.getStringExtra(EXTRA_DAILY_DATE) ?: ""
        // Initializes the lazily created view model
        getViewModel()
        // Returns before any parsing when the daily feature or reward is off, or no daily date was
        // passed.
        if (!FeatureFlags.dailyTaskEnabled || !AppConfig.isDailyRewardEnabled() || dailyDate.isEmpty()) return
        val tasks: MutableList<String> = LoganSquare.parseList(
            PrefsUtils.getString(this@TaskFinishedWithRecommendListActivity, "prefDailyTodayTaskRewardList") ?: "[]",
            String::class.java
        )
        // An already rewarded date stops here. Otherwise the date must equal today's key; for
        // example, a date from yesterday is not rewarded.
        val replace = if (tasks.contains(dailyDate)) {
            false
        } else {
            val dateKey = Date().toDateKey()
            dateKey == dailyDate
        }
        if (!replace) return

        // The tip text is built from an HTML string resource in legacy mode.
        val descriptionView: AppCompatTextView = findViewById(R.id.tv_daily_reward_tips)
        descriptionView.text = HtmlCompat.fromHtml(
            resources.getString(R.string.daily_reward_finish_tips),
            HtmlCompat.FROM_HTML_MODE_LEGACY
        )

        val containerId = ResourceUtil.getIdentifier(resources, "view_daily_today_reward", "id", packageName)
        // Without the container the method returns, before recording the date or adding a hint.
        val containerView = findViewById<View>(containerId) ?: return
        val slotRef = Ref.ObjectRef<ObjectAnimator>()
        // DailyRewardTipsRunnable fills slotRef with its animator. The hide runnable later removes
        // that animator's update listeners.
        containerView.postDelayed(DailyRewardTipsRunnable(containerView, slotRef), 5000L)
        containerView.postDelayed(
            Runnable {
                slideOutAndHide(this@TaskFinishedWithRecommendListActivity, containerView)
                slotRef.element?.removeAllUpdateListeners()
            },
            10000L
        )

        // The list is read again before the write, and the date is added only if it is missing.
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

        // One hint is added per rewarded daily date.
        hintRewardViewModel.addHint(1)
    }

    /**
     * Shows adController1 and adController2 when each has an ad loaded and ads are on, then shows
     * the "continue" interstitial through InterstitialHelper when remote config enables it.
     */
    fun showAdsBeforeFinish() {
        if (AdSwitch.enabled) {
            if (adController1.isLoaded(false)) {
                adController1.show(this@TaskFinishedWithRecommendListActivity, null)
            }
            if (adController2.isLoaded(false)) {
                adController2.show(this@TaskFinishedWithRecommendListActivity, null)
            }
        }
        if (
        FirebaseRemoteConfigManager.getInstance(this@TaskFinishedWithRecommendListActivity).isContinueAdEnabled()) {
            val ad = "continue"
            InterstitialHelper.show(this, ad)
        }
    }

    /**
     * Logs the continue click under the page name, then handles it like onContinueClicked with the
     * same flag.
     */
    fun onContinueClicked2(z: Boolean) {
        Analytics.logEvent(
            bundleOf("button" to "continue"), "${getPageName()}_onClick"
        )
        onContinueClicked(z)
    }

    /**
     * Saves an image when isAnimDataReady is true and a video otherwise. The event adds the card
     * type and whether a message was written.
     */
    fun onDownloadClicked() {
        if (isAnimDataReady) {
            saveImage()
        } else {
            saveVideo()
        }
        val eventName = "${getPageName()}_onClick"
        val bundle = bundleOf("button" to "download")
        // For collected cards, "sign" records whether the message field has text.
        if (isCollected) {
            bundle.putString("type", "thanksgiving")
            val signLength = nameEditText?.text?.length ?: 0
            bundle.putString("sign", if (signLength > 0) "yes" else "no")
        }
        Analytics.logEvent(bundle, eventName)
        // A second event carries the task id, or "Null" when the intent has none.
        Analytics.logEvent("TaskFinishedActivity_Download_onClick", intent.getStringExtra(EXTRA_ID) ?: "Null")
    }

    /**
     * With animation data ready, shares a GIF built from the brief. Otherwise it shares an image
     * rendered from paintingTask. Either is built on io and handed to a consumer on the main
     * thread. With the needed object null, nothing is shared but the clicks are still logged.
     */
    fun onShareClicked() {
        if (isAnimDataReady) {
            briefTask?.let { brief ->
                hideActionButtons(false)
                val cacheKey = PaintingTask.getAnimGif(this@TaskFinishedWithRecommendListActivity, brief.id)
                val imageSource = GifSource(4, cacheKey, this@TaskFinishedWithRecommendListActivity, brief)
                val source = Observable.fromCallable(imageSource).subscribeOn(Schedulers.io())
                source.observeOn(AndroidSchedulers.mainThread())
                    .subscribe(GifSaveConsumer(this@TaskFinishedWithRecommendListActivity))
            }
        } else {
            // SpecialShareSource fills slot with the bitmap it renders, for ShareConsumer to use.
            paintingTask?.let { task ->
                hideActionButtons(true)
                val slot = Ref.ObjectRef<Bitmap>()
                val shareSource = SpecialShareSource(this@TaskFinishedWithRecommendListActivity, slot, task)
                val source = Observable.fromCallable(shareSource).subscribeOn(Schedulers.io())
                source.observeOn(AndroidSchedulers.mainThread())
                    .subscribe(ShareConsumer(this@TaskFinishedWithRecommendListActivity))
            }
        }
        val eventName = "${getPageName()}_onClick"
        val bundle = bundleOf("button" to "share")
        if (isCollected) {
            bundle.putString("type", "thanksgiving")
            val signLength = nameEditText?.text?.length ?: 0
            bundle.putString("sign", if (signLength > 0) "yes" else "no")
        }
        Analytics.logEvent(bundle, eventName)
        Analytics.logEvent("TaskFinishedActivity_Share_onClick", intent.getStringExtra(EXTRA_ID) ?: "Null")
    }

    /**
     * Starts the video share, including its permission check, then logs the click like the other
     * buttons.
     */
    fun onVideoClicked() {
        shareVideo()
        val eventName = "${getPageName()}_onClick"
        val bundle = bundleOf("button" to "video")
        if (isCollected) {
            bundle.putString("type", "thanksgiving")
            val signLength = nameEditText?.text?.length ?: 0
            bundle.putString("sign", if (signLength > 0) "yes" else "no")
        }
        Analytics.logEvent(bundle, eventName)
        Analytics.logEvent("TaskFinishedActivity_ShareVideo_onClick", intent.getStringExtra(EXTRA_ID) ?: "Null")
    }

    /**
     * On a touch down outside a focused text field, clears its focus and hides the keyboard, then
     * passes the event on as usual.
     */
    fun safedk_TaskFinishedWithRecommendListActivity_dispatchTouchEvent_2c0c817056ed5f55c10cf489b3edf8bc(event: MotionEvent?): Boolean {
        if (event != null && event.action == MotionEvent.ACTION_DOWN) {
            val focusedView = currentFocus
            if (focusedView is AppCompatEditText) {
                val rect = Rect()
                focusedView.getGlobalVisibleRect(rect)
                // Touching outside the focused input hides the keyboard
                if (!rect.contains(event.rawX.toInt(), event.rawY.toInt())) {
                    // Clearing the focus first keeps the field from taking the keyboard back.
                    focusedView.clearFocus()
                    val inputMethodManager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    inputMethodManager.hideSoftInputFromWindow(focusedView.windowToken, 0)
                }
            }
        }
        return super.dispatchTouchEvent(event)
    }

    /**
     * Logs the call, reports the touch to DetectTouchUtils, then runs the keyboard handling above.
     */
    override fun dispatchTouchEvent(event: MotionEvent?): Boolean {
        Logger.d("Bolts|SafeDK: Execution> Lcom/norsalix/art/activity/TaskFinishedWithRecommendListActivity;->dispatchTouchEvent(Landroid/view/MotionEvent;)Z")
        DetectTouchUtils.activityOnTouch("bolts", event)
        return safedk_TaskFinishedWithRecommendListActivity_dispatchTouchEvent_2c0c817056ed5f55c10cf489b3edf8bc(event)
    }

}
