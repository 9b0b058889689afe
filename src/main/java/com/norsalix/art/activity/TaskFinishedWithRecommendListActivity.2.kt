package com.norsalix.art.activity

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.ShareCompat
import androidx.core.content.FileProvider
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.airbnb.lottie.LottieAnimationView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.coloring.pages.color.games.by.number.R
import com.ixvonix.lib.ActivityRunnable
import com.ixvonix.lib.ActivityTaskRunnable
import com.ixvonix.lib.AdConfig
import com.ixvonix.lib.AdLoader
import com.ixvonix.lib.AnimationStopRunnable
import com.ixvonix.lib.AppConfig
import com.ixvonix.lib.Badge
import com.ixvonix.lib.BadgeFeature
import com.ixvonix.lib.BadgeGuideClickListener
import com.ixvonix.lib.BadgeViewModel
import com.ixvonix.lib.BadgeViewModelFactory
import com.ixvonix.lib.BitmapRunnable
import com.ixvonix.lib.BundleFactory
import com.ixvonix.lib.ContentLoader
import com.ixvonix.lib.ContextUtils
import com.ixvonix.lib.ContinueAdCallback
import com.ixvonix.lib.CoroutineDispatchers
import com.ixvonix.lib.CoroutineHelper
import com.ixvonix.lib.DownloadObserver
import com.ixvonix.lib.EventTracker
import com.ixvonix.lib.FileUtils
import com.ixvonix.lib.FinishPageDelegate
import com.ixvonix.lib.FinishPageFragment
import com.ixvonix.lib.GifLoader
import com.ixvonix.lib.PaintingFrameRenderer
import com.ixvonix.lib.ResourceUtil
import com.ixvonix.lib.TaskDataModel
import com.ixvonix.lib.TaskDetailViewModel
import com.ixvonix.lib.TaskDetailViewModelFactory
import com.ixvonix.lib.TaskObserver
import com.norsalix.art.PaintingApplication
import com.norsalix.art.model.PaintingTask
import com.norsalix.art.model.PaintingTaskBrief
import com.norsalix.art.view.ItemClickCollectView
import com.norsalix.art.view.LoadingView
import java.io.File
import java.lang.ref.WeakReference
import java.util.Timer
import java.util.TimerTask

class TaskFinishedWithRecommendListActivity : BaseActivity() {
    var cardContainer: CardView? = null
    var cardContainerSecondary: CardView? = null
    var contentLayout: ConstraintLayout? = null
    var nameEditText: AppCompatEditText? = null
    var isAnimating = false
    var titleText: AppCompatTextView? = null
    var subtitleText: AppCompatTextView? = null
    var countdownTimer: Timer? = null
    var flashImage: AppCompatImageView? = null
    var coverImageView: AppCompatImageView? = null
    var cachedBitmap: WeakReference<Bitmap>? = null
    var imageVideo: AppCompatImageView? = null
    var countLabel: AppCompatTextView? = null
    var isAdLoaded = false
    var descriptionText: AppCompatTextView? = null
    var progressText: AppCompatTextView? = null
    var guideLayout: ConstraintLayout? = null
    lateinit var loadingAdView: LoadingView
    var isInterstitialShown = false
    lateinit var collectView: ItemClickCollectView
    var adapter: FinishPageFragment? = null
    lateinit var badgeQuestGuide: View
    var congratulationsImage: AppCompatImageView? = null
    var bottomContainer: View? = null
    lateinit var taskModel: TaskDataModel
    var isFinishHandled = false
    var isBackHandled = false
    var animationView: LottieAnimationView? = null
    var confettiLottie: LottieAnimationView? = null
    var confettiLottie2: LottieAnimationView? = null
    var headerView: View? = null
    var delayedAction: DelayedAction? = null
    var timeText: AppCompatTextView? = null
    var currentFrameIndex = 0
    var isReplay = false
    var firstIcon: AppCompatImageView? = null
    var previewLoader: PaintingFrameRenderer? = null
    var isAnimationFinished = false
    var animationMode = 0
    var nameLabel: AppCompatTextView? = null
    var contentLoader: ContentLoader? = null
    var firstPreview: AppCompatImageView? = null
    var progressBar: ProgressBar? = null
    var closeButton3: AppCompatImageView? = null
    var pendingTasks = ArrayList<PaintingTaskBrief>()
    var frameIds = ArrayList<Int>()
    var isPermissionGranted = false
    val adController1 = AdLoader()
    var taskList = ArrayList<Any>()
    val interstitialAd = AdLoader()
    val viewModel = ViewModelLazy(TaskDetailViewModel::class, { viewModelStore }, { TaskDetailViewModelFactory() })
    val finishPageDelegate = FinishPageDelegate()
    var isAdRequested = false
    var onComplete: () -> Unit = {}

    fun observeBadgeGuide() {
        // Nothing is observed when the badge feature is off or the intent carries no task id.
        if (!BadgeFeature.enabled) return
        val taskId = intent.getStringExtra("extra_id") ?: return
        val factory = BadgeViewModelFactory(application)
        val data = ViewModelProvider(this, factory).get(BadgeViewModel::class.java).loadBadgeList()
        data.observe(this) { badgeList: List<Badge> ->
            val task = badgeList.find { it.taskIds().contains(taskId) } ?: return@observe
            val guide = badgeQuestGuide
            // The LiveData can emit more than once. Once the guide is shown, later emissions are
            // ignored, so it is not filled in again or logged twice.
            if (guide.visibility == View.VISIBLE) return@observe

            val ivBadge = guide.findViewById<AppCompatImageView>(R.id.iv_badge)
            val tvTitle: TextView = guide.findViewById<AppCompatTextView>(R.id.tv_title)
            val progressBar = guide.findViewById<ProgressBar>(R.id.progress_bar)
            val tvComplete = guide.findViewById<AppCompatTextView>(R.id.tv_progress_complete)
            val tvMax = guide.findViewById<AppCompatTextView>(R.id.tv_progress_max)
            val arrow: View = guide.findViewById<AppCompatImageView>(R.id.iv_arrow)

            // Glide is not started for a destroyed activity.
            if (ContextUtils.isAlive(this)) {
                Glide.with(this).load(task.iconUrl).into(ivBadge)
            }
            tvTitle.text = task.title

            val maxProgress = task.targetCount()
            // The current task counts as finished if it is not recorded yet
            var progress = task.finishedCount() + if (!task.finishedTaskIds().contains(taskId)) 1 else 0
            // Example: a target of 5 with 4 finished and this task not yet recorded gives 5, which
            // takes the completed branch. Adding one can pass the target, so the value is capped
            // and the progress bar never shows more than its max.
            if (progress > maxProgress) progress = maxProgress

            if (maxProgress == progress) {
                // The tips background is set only when no other badge guide style is configured.
                if (!AppConfig.isCompactBadgeGuide() && !AppConfig.showsBadgeSuccessIcon() && !AppConfig.isPlainBadgeGuide()) {
                    guide.setBackgroundResource(R.drawable.bg_badge_tips)
                }
                progressBar.visibility = View.GONE
                tvComplete.visibility = View.GONE
                tvMax.visibility = View.GONE
                arrow.visibility = View.GONE
                congratulationsImage?.visibility = View.VISIBLE

                if (ContextUtils.isAlive(this)) {
                    GifLoader.load(congratulationsImage, R.drawable.img_gif_congratulations)
                }

                badgeQuestGuide.findViewById<AppCompatTextView>(R.id.tv_badge_go).visibility = View.VISIBLE
                badgeQuestGuide.findViewById<AppCompatImageView>(R.id.iv_trophy).visibility = View.VISIBLE
                badgeQuestGuide.findViewById<AppCompatTextView>(R.id.tv_success_text).visibility = View.VISIBLE
                badgeQuestGuide.findViewById<AppCompatImageView>(R.id.iv_success).visibility = View.VISIBLE
                if (AppConfig.usesCollectTipsBackground() || AppConfig.isCollectTipsTheme()) {
                    val res = resources
                    val resName = "ic_bg_badge_collect_tips"
                    val resId = ResourceUtil.getIdentifier(res, resName, "drawable", packageName)
                    // getIdentifier returns 0 when no drawable has that name, so the default
                    // background is kept.
                    if (resId != 0) {
                        badgeQuestGuide.setBackgroundResource(resId)
                    }
                }
                EventTracker.logEvent("BadgeFinishedPage_animation_show")
            } else {
                progressBar.max = maxProgress
                progressBar.progress = progress
                tvComplete.text = progress.toString()
                tvMax.text = getString(R.string.over_n, maxProgress)

                if (AppConfig.showsBadgeSuccessIcon()) {
                    badgeQuestGuide.findViewById<AppCompatImageView>(R.id.iv_success).visibility = View.VISIBLE
                }
            }
            badgeQuestGuide.setOnClickListener(BadgeGuideClickListener(task, this, maxProgress, progress))

            guide.visibility = View.VISIBLE

            // Any badge progress work runs off the main thread, tied to this activity's lifecycle
            // scope.
            CoroutineHelper.launch(lifecycleScope, CoroutineDispatchers.background, null, BadgeGuideUpdateJob(task, taskId, this, null), 2)

            EventTracker.logBundleEvent(BundleFactory.withString("from", "finish_guide"), "BadgeTask_Entry_show")
            val bundle = Bundle()
            bundle.putString("badgeKey", task.key)
            bundle.putString("cardName", taskId)
            EventTracker.logBundleEvent(bundle, "BadgeTask_TaskFinish_onCreate")
        }
    }

    fun observeTaskModel() {
        val id = intent.getStringExtra("extra_id")
        // Without a task id, nothing can be observed, so the screen moves on immediately.
        if (id == null || TextUtils.isEmpty(id)) {
            navigateAfterFinish()
            return
        }
        val provider = ViewModelProvider(this, TaskDetailViewModelFactory())
        val modelClass = TaskDetailViewModel::class.java
        val vm = provider.get(modelClass)
        taskModel.taskState.observe(this, TaskObserver(0, this, id))
        progressBar = adapter?.findCachedViewById(R.id.download_progress) as ProgressBar?
        val downloadState = taskModel.downloadState.value
        downloadState.observe(this, DownloadObserver(downloadState, this, id, vm))
    }

    fun shareVideo(videoPath: String) {
        // Sharing needs a live activity to start the chooser.
        if (!ContextUtils.isAlive(this)) return
        val file = File(videoPath)
        val authority = FileUtils.getFileProviderAuthority(this)
        // The file is shared as a FileProvider content URI rather than a file path. The authority
        // must match the provider declared by the app.
        val uri = FileProvider.getUriForFile(this, authority, file)
        ShareCompat.IntentBuilder(this)
            .setStream(uri)
            .setType("video/mp4")
            .setChooserTitle("Share video...")
            .a()
    }

    fun setLoadingAdVisible(isVisible: Boolean) {
        loadingAdView.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    fun showInterstitialAd(onComplete: ContinueAction) {
        val callback = ContinueAdCallback(onComplete, this)
        // With ads disabled, the continuation runs at once.
        if (!AdConfig.enabled) {
            callback.proceed()
        } else if (this.isAdLoaded && this.interstitialAd.canShow(true) && this.interstitialAd.isLoaded()) {
            this.interstitialAd.show(this, callback)
        } else if (this.adController1.canShow(true)) {
            val shown = if (this.adController1.isLoaded()) {
                this.adController1.show(this, callback)
                true
            } else {
                false
            }
            // Only a shown ad is counted and logged. When nothing could be shown, the flow
            // continues at once.
            if (shown) {
                isInterstitialShown = true
                EventTracker.logAdShow("continue")
            } else {
                callback.proceed()
            }
        } else {
            callback.proceed()
        }
    }

    fun refreshRecommendCards() {
        // The first two pending tasks fill the two recommend cards. INVISIBLE rather than GONE
        // keeps the layout space of an empty card.
        if (pendingTasks.size > 0) {
            cardContainer?.visibility = View.VISIBLE
            firstPreview?.let { iv ->
                if (ContextUtils.isAlive(this)) {
                    val thumbUrl = pendingTasks[0].getPreview(false, true)
                    // The placeholder animation is hidden once the preview arrives. Returning
                    // false lets Glide still place the image into the view.
                    Glide.with(this).load(thumbUrl).addListener(object : RequestListener<Drawable> {
                        override fun onResourceReady(resource: Drawable?, model: Any?, target: Target<Drawable>?, dataSource: DataSource?, isFirstResource: Boolean): Boolean {
                            val placeholder = adapter?.findCachedViewById(ResourceUtil.getIdentifier(resources, "animation_view_1", "id", packageName))
                            placeholder?.visibility = View.GONE
                            return false
                        }

                        // On failure, Glide keeps its default handling, and the placeholder stays
                        // visible.
                        override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>?, isFirstResource: Boolean): Boolean = false
                    }).into(iv)
                }
            }
            nameLabel?.visibility = View.VISIBLE
        } else {
            cardContainer?.visibility = View.INVISIBLE
            nameLabel?.visibility = View.INVISIBLE
        }

        if (pendingTasks.size > 1) {
            cardContainerSecondary?.visibility = View.VISIBLE
            closeButton3?.let { iv ->
                if (ContextUtils.isAlive(this)) {
                    val thumbUrl = pendingTasks[1].getPreview(false, true)
                    Glide.with(this).load(thumbUrl).addListener(object : RequestListener<Drawable> {
                        override fun onResourceReady(resource: Drawable?, model: Any?, target: Target<Drawable>?, dataSource: DataSource?, isFirstResource: Boolean): Boolean {
                            val placeholder = adapter?.findCachedViewById(ResourceUtil.getIdentifier(resources, "animation_view_2", "id", packageName))
                            placeholder?.visibility = View.GONE
                            return false
                        }

                        override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>?, isFirstResource: Boolean): Boolean = false
                    }).into(iv)
                }
            }
        } else {
            cardContainerSecondary?.visibility = View.INVISIBLE
        }
    }

    fun playFinishAnimation(task: PaintingTask?) {
        // Both the task and the frame renderer are needed. Without either one, the call is
        // ignored.
        if (task == null) return
        if (previewLoader == null) return

        val isPlaying = isAnimating
        // The animation starts only when nothing is playing, the preparation step has finished and
        // frames remain to be drawn. A second call during playback does nothing.
        if (isPlaying || !isAnimationFinished || currentFrameIndex >= frameIds.size) return
        if (!ContextUtils.isAlive(this)) return

        val mode = animationMode
        // With mode 0 and no replay, this method does nothing. Playback needs a non-zero mode or
        // an explicit replay.
        if (mode != 0 || isReplay) {
            // No animation starts while the app is in the background or before permission is
            // granted.
            if (PaintingApplication.isInBackground) return
            if (!isPermissionGranted) return

            if (AppConfig.requiresBottomContainerForAnimation()) {
                val container = bottomContainer
                // Under this config the animation waits until the bottom container is visible. A
                // missing container also blocks it.
                if (container == null || container.visibility != View.VISIBLE) return
            }

            flashImage?.alpha = 1.0f
            coverImageView?.alpha = 1.0f

            isAnimating = true
            runOnUiThread(ActivityRunnable(this, 9))
            countdownTimer = Timer()

            val totalFrames = frameIds.size
            // Checked before the interval is computed, so an empty frame list never reaches the
            // division by totalFrames. The recommend timer is reset instead.
            if (totalFrames == 0) {
                resetRecommendTimer()
                return
            }

            // Frame interval in milliseconds, kept between 20 and 100
            val delay = (3330 / totalFrames).coerceIn(20, 100)
            animationView?.visibility = View.GONE

            val initialBitmap = previewLoader?.originalBitmap
            flashImage?.setImageBitmap(initialBitmap)

            confettiLottie?.g()
            confettiLottie?.visibility = View.VISIBLE
            confettiLottie2?.g()
            confettiLottie2?.visibility = View.VISIBLE

            // The TimerTask runs on the Timer's own thread. Every view change is posted through
            // runOnUiThread, and the fields read here are shared with the UI thread.
            countdownTimer?.schedule(object : TimerTask() {
                override fun run() {
                    val activity = this@TaskFinishedWithRecommendListActivity
                    // isAnimating is read on every tick. Clearing it from elsewhere stops the
                    // timer and posts the stop handling to the UI thread.
                    if (!isAnimating) {
                        runOnUiThread(AnimationStopRunnable(activity))
                        cancel()
                    }
                    // Each tick renders one frame and advances the index. After the last frame the
                    // flag is cleared, the timer is cancelled and the finish action for the task
                    // is posted.
                    if (currentFrameIndex < frameIds.size) {
                        // The bitmap held by the weak reference may already be collected, in which
                        // case null is passed to the renderer.
                        val bitmap = previewLoader?.renderFrame(frameIds[currentFrameIndex], cachedBitmap?.get())
                        currentFrameIndex++
                        runOnUiThread(BitmapRunnable(7, bitmap, activity))
                    } else {
                        isAnimating = false
                        runOnUiThread(ActivityRunnable(activity, 9))
                        cancel()
                        runOnUiThread(ActivityTaskRunnable(29, activity, task))
                    }
                }
            }, 0L, delay.toLong())
        }
    }

}
