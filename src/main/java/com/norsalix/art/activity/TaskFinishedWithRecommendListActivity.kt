package com.norsalix.art.activity

import android.animation.ObjectAnimator
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.CountDownTimer
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import androidx.activity.viewModels
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieCompositionFactory
import com.coloring.pages.color.games.by.number.R
import com.facebook.shimmer.ShimmerFrameLayout
import com.ixvonix.lib.AdController
import com.ixvonix.lib.AdControllers
import com.ixvonix.lib.AdHandler
import com.ixvonix.lib.AdLoader
import com.ixvonix.lib.AnalyticsViewModel
import com.ixvonix.lib.BillingManager
import com.ixvonix.lib.BillingViewModel
import com.ixvonix.lib.CancelHandle
import com.ixvonix.lib.ComponentLookup
import com.ixvonix.lib.CountdownHandle
import com.ixvonix.lib.DisplayUtil
import com.ixvonix.lib.FinishScreenAdapter
import com.ixvonix.lib.HideOnEndListener
import com.ixvonix.lib.LocalDataStore
import com.ixvonix.lib.PageLoader
import com.ixvonix.lib.RecommendListViewModel
import com.ixvonix.lib.RecommendModel
import com.ixvonix.lib.RewardModel
import com.ixvonix.lib.TaskEntryPoint
import com.ixvonix.lib.TaskModel
import com.ixvonix.lib.ToastUtils
import com.norsalix.art.activity.fragment.RecommendDialogFragment
import com.norsalix.art.ad.BannerAdView
import com.norsalix.art.model.Group
import com.norsalix.art.model.PaintingTask
import com.norsalix.art.model.PaintingTaskBrief
import com.norsalix.art.view.ItemClickCollectView
import com.norsalix.art.view.LoadingView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.lang.ref.WeakReference
import java.util.ArrayList
import java.util.LinkedHashSet
import java.util.Timer

class TaskFinishedWithRecommendListActivity : RecommendListActivity() {

    companion object {
        var isStaticFlag: Boolean = false

        // Slides the view up out of sight, then hides it
        @JvmStatic
        fun slideOutAndHide(activity: TaskFinishedWithRecommendListActivity, view: View) {
            // The end value moves the view up by its full height plus 50dp, so it clears the top
            // edge even with a shadow or margin above it.
            val animator = ObjectAnimator.ofFloat(
                view,
                "translationY",
                0.0f,
                -view.height.toFloat() - DisplayUtil.dpToPx(50.0f)
            )
            // Each frame invalidates the view so the translation is redrawn while the animation
            // runs.
            animator.addUpdateListener { view.invalidate() }
            animator.duration = 500L
            // The view is hidden once the slide ends, so it no longer takes touches at its
            // off-screen position.
            animator.addListener(HideOnEndListener(view))
            animator.start()
        }

        @JvmStatic
        fun loadFinishAnimation(activity: TaskFinishedWithRecommendListActivity, animPath: String) {
            // Once a composition has been applied, the view is only made visible again; the file
            // is not re-read or re-parsed.
            if (activity.isAnimationLoaded) {
                activity.finishAnimationView?.visibility = View.VISIBLE
            } else {
                // The animation JSON and its images are both resolved from animPath, so a missing
                // JSON hides the view instead of showing a blank animation.
                val file = File(PaintingTask.getAnimData(activity, animPath))
                val stream = try {
                    FileInputStream(file)
                } catch (e: FileNotFoundException) {
                    activity.finishAnimationView?.visibility = View.GONE
                    return
                }
                val animImagesFolder = PaintingTask.getAnimImagesFolder(activity, animPath)
                // Animation images are read from the task's local folder
                activity.finishAnimationView?.setImageAssetDelegate { asset ->
                    BitmapFactory.decodeFile(animImagesFolder + File.separator + asset.fileName)
                }
                // animPath is passed as the cache key, so repeated loads of the same path can
                // reuse the parsed composition.
                val task = LottieCompositionFactory.fromJsonInputStream(stream, animPath)
                task.addListener { composition ->
                    activity.finishAnimationView?.let {
                        it.setComposition(composition)
                        it.visibility = View.VISIBLE
                        it.playAnimation()
                    }
                    // The flag is set only on success, so after a failure the next call tries to
                    // load the file again.
                    activity.isAnimationLoaded = true
                }
                // On a parse failure the view is hidden rather than left showing an empty
                // animation.
                task.addFailureListener {
                    activity.finishAnimationView?.visibility = View.GONE
                }
            }
        }
    }

    var firstCard: CardView? = null
    var cardSecond: CardView? = null
    var rootLayout: ConstraintLayout? = null
    var nameEditText: AppCompatEditText? = null
    var titleText: AppCompatTextView? = null
    var subtitleText: AppCompatTextView? = null
    var closeButton: AppCompatImageView? = null
    var closeButton2: AppCompatImageView? = null
    var containerLayout: ConstraintLayout? = null
    var previewBitmap: WeakReference<Bitmap>? = null
    var imageCover: AppCompatImageView? = null
    var confettiImage: AppCompatImageView? = null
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
    lateinit var recommendList: RecyclerView
    lateinit var loadingAdView: LoadingView
    lateinit var collectView: ItemClickCollectView

    var adapter: FinishScreenAdapter? = null
    var menuView: View? = null
    lateinit var badgeQuestGuide: View
    var speedIcon: AppCompatImageView? = null
    var bottomContainer: View? = null
    var bannerAd: BannerAdView? = null
    var guideLayout: ConstraintLayout? = null
    lateinit var taskModel: TaskModel
    var clickAreaImage: AppCompatImageView? = null
    lateinit var pageLoader: PageLoader
    var flashIcon: AppCompatImageView? = null
    lateinit var dataStore: LocalDataStore
    var finishAnimationView: LottieAnimationView? = null
    lateinit var adViewModel: AdHandler
    var shimmerLayout: ShimmerFrameLayout? = null
    lateinit var recommendViewModel: RecommendModel
    var confettiLottie1: LottieAnimationView? = null
    lateinit var rewardViewModel: RewardModel
    var confettiLottie2: LottieAnimationView? = null
    lateinit var billingViewModel: BillingManager
    var checkIcon: AppCompatImageView? = null
    lateinit var adLoader: AdLoader
    var guideText: AppCompatTextView? = null
    var maskView: View? = null
    var currentBrief: PaintingTaskBrief? = null
    var timeText: AppCompatTextView? = null
    var pendingAction: (() -> Unit)? = null
    var footerView: View? = null
    var paintingTask: PaintingTask? = null
    var timerTask: ProgressTimerTask? = null
    var scoreText: AppCompatTextView? = null
    var scrollOffset: Int = 0
    var isTimerStarted: Boolean = false
    var badgeIcon: AppCompatImageView? = null
    var countdownJob: CountdownHandle? = null
    var isTimerFinished: Boolean = false
    var footerTitleText: AppCompatTextView? = null
    var currentFrameIndex: Int = 0
    var shareIcon: AppCompatImageView? = null
    var recommendCount: Int = 0
    var flashAnimator: ObjectAnimator? = null
    var countLabel: AppCompatTextView? = null
    var cancelAction: CancelHandle? = null
    var loadingDialog: CancelHandle? = null
    var titleIcon: AppCompatImageView? = null
    var progressBar: ProgressBar? = null
    var starIcon: AppCompatImageView? = null
    var isAnimationFinished: Boolean = false
    var selectedIndex: Int = 0
    var isPendingShow: Boolean = false
    var isDailyNoticeShown: Boolean = false
    var isSecondCardVisible: Boolean = false
    var isAnimating: Boolean = false
    var timer: Timer? = null
    var isBottomVisible: Boolean = false
    var isDisplayed: Boolean = false
    var isDialogShown: Boolean = false
    var currentImagePath: String? = null
    var pendingBrief: PaintingTaskBrief? = null
    var currentGroup: Group? = null
    var isAnimationLoaded: Boolean = false
    var isInterstitialShown: Boolean = false
    var isRequested: Boolean = false
    var isAdReady: Boolean = false
    var countDownTimer: CountDownTimer? = null
    var nextBrief: PaintingTaskBrief? = null
    var isAdLoaded: Boolean = false
    var isRewardGranted: Boolean = false
    var isUnlocking: Boolean = false
    var isShareClicked: Boolean = false
    var isVideoClicked: Boolean = false
    var isPaused: Boolean = false
    var dialogFragment: RecommendDialogFragment? = null

    /**
     * Both view models are created on first access and scoped to this activity through
     * ViewModelProvider.
     */
    val billingLazy: Lazy<BillingViewModel> = lazy {
        ViewModelProvider(this).get(BillingViewModel::class.java)
    }

    val analyticsLazy: Lazy<AnalyticsViewModel> = lazy {
        ViewModelProvider(this).get(AnalyticsViewModel::class.java)
    }

    var recommendedItems = ArrayList<Any>()
    var pendingTasks = ArrayList<Any>()
    /**
     * Starts as true, unlike the other request flags, which start as false.
     */
    var isAdRequested: Boolean = true

    var titleString = ""
    var descriptionString = ""
    val isReturning = true

    /**
     * Insertion order is kept and duplicate ids are ignored.
     */
    val processingIds = LinkedHashSet<Any>()

    val adController1: AdController = AdControllers.controller1
    val adController2: AdController = AdControllers.controller2
    val adController3: AdController = AdControllers.controller3
    val adController4: AdController = AdControllers.controller4()
    val adController5: AdController = AdControllers.controller5()

    var loadedItems = ArrayList<Any>()
    var fromSource: String = ""

    val interstitialAd: AdController = AdControllers.interstitial
    val adController7: AdController = AdControllers.controller7()

    val viewModel: RecommendListViewModel by viewModels()

    val christmasDiscountRewardLazy: Lazy<ChristmasDiscountReward> = lazy {
        ChristmasDiscountReward(this)
    }
    val adViewModel2: Lazy<AdViewModelProvider> = lazy { AdViewModelProvider(this) }

    val adapterListener = RecommendListCallback(this)

    private val unlockHandler by lazy { UnlockHandler(this) }

    /**
     * The default action shows the unlock-failed toast; it can be replaced with another action.
     */
    var action: () -> Unit = {
        ToastUtils.makeText(
            this@TaskFinishedWithRecommendListActivity,
            R.string.toast_message_unlock_fail,
            0
        ).show()
    }

    var isFirstShow: Boolean = true

    var onComplete: () -> Unit = {}

    val entryPointLazy: Lazy<TaskEntryPoint> = lazy {
        ComponentLookup.get(TaskEntryPoint::class.java, this)
    }

    // Renders the finished image off the main thread, then continues on the main thread
    fun setPreviewImage(imagePath: String, onLoaded: () -> Unit) {
        // The bitmap is produced on the IO dispatcher because rendering the finished image can be
        // slow; the scope is not tied to the activity lifecycle.
        CoroutineScope(Job()).launch(Dispatchers.IO) {
            val bitmap = paintingTask?.getFinishImage(this@TaskFinishedWithRecommendListActivity)
            if (bitmap != null) {
                // Only a weak reference is kept, so the bitmap can be reclaimed; a null result
                // keeps any earlier preview.
                previewBitmap = WeakReference(bitmap)
            }
            // Views are touched only on the main thread, through the lifecycle scope, so this step
            // does not run after the activity is destroyed.
            lifecycleScope.launch(Dispatchers.Main) {
                // If the bitmap was reclaimed or never produced, the preview is left unchanged but
                // onLoaded still runs.
                previewBitmap?.get()?.let { firstPreview?.setImageBitmap(it) }
                // onLoaded is called whether or not an image was set, so callers must not assume
                // the preview is filled.
                onLoaded()
            }
        }
    }
}
