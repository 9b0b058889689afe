package com.norsalix.art.activity

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.AnimationDrawable
import android.os.Bundle
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.Toast
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.ActivityCompat

import com.airbnb.lottie.LottieAnimationView
import com.coloring.pages.color.games.by.number.R
import com.facebook.shimmer.ShimmerFrameLayout
import com.ixvonix.lib.AndroidSchedulers
import com.ixvonix.lib.AppConfig
import com.ixvonix.lib.Analytics
import com.ixvonix.lib.CompletableCreate
import com.ixvonix.lib.CompletableObserveOn
import com.ixvonix.lib.Disposable
import com.ixvonix.lib.ErrorLogger
import com.ixvonix.lib.FeatureFlags
import com.ixvonix.lib.FileUtils
import com.ixvonix.lib.FinishScreenAdapter
import com.ixvonix.lib.HintAnimationListener
import com.ixvonix.lib.LogUtils
import com.ixvonix.lib.PermissionUtils
import com.ixvonix.lib.PrefsUtils
import com.ixvonix.lib.RateUsDialog
import com.ixvonix.lib.RecommendListHelper
import com.ixvonix.lib.RecommendLoader
import com.ixvonix.lib.SaveImageOnSubscribe
import com.ixvonix.lib.Schedulers
import com.ixvonix.lib.ShareManager
import com.ixvonix.lib.SingleCreate
import com.ixvonix.lib.SingleObserveOn
import com.ixvonix.lib.SingleObserver
import com.ixvonix.lib.SingleOnSubscribe
import com.ixvonix.lib.TaskFinishHelper
import com.ixvonix.lib.TextScaleAnimatorListener
import com.ixvonix.lib.ToastUtils
import com.ixvonix.lib.VideoEncoder
import com.ixvonix.lib.VideoFrameRenderer
import com.norsalix.art.activity.fragment.RemoveMarkDialog
import com.norsalix.art.ad.BannerAdView
import com.norsalix.art.model.Group
import com.norsalix.art.model.PaintingTask
import com.norsalix.art.model.PaintingTaskBrief
import com.norsalix.art.utils.FirebaseRemoteConfigManager
import com.norsalix.art.view.LoadingView

import java.io.File
import java.lang.ref.WeakReference

class TaskFinishedWithRecommendListActivity : BaseActivity() {

    var isGeneratingVideo = false
    var isSecondCardVisible = false
    var nameEditText: AppCompatEditText? = null
    var timeText: AppCompatTextView? = null
    var subtitleText: AppCompatTextView? = null
    var publishButton: AppCompatImageView? = null
    var gradientLayout: ConstraintLayout? = null
    var cachedBitmapRef: WeakReference<Bitmap>? = null

    var currentImagePath: String? = null
    var currentBrief: PaintingTaskBrief? = null
    var currentGroup: Group? = null

    var diamondText: AppCompatTextView? = null
    var hintImageView: ImageView? = null
    var hintAnimationLayout: RelativeLayout? = null
    var hintText: AppCompatTextView? = null
    lateinit var loadingAdView: LoadingView
    var adapter: FinishScreenAdapter? = null
    var saveQrCodeButton: AppCompatImageView? = null
    var bannerAd: BannerAdView? = null
    lateinit var recommendListHelper: RecommendListHelper
    var isPageShown = false
    var dialogFragment: RemoveMarkDialog? = null
    var animationView: LottieAnimationView? = null
    var shimmerLayout: ShimmerFrameLayout? = null
    var confettiLottie: LottieAnimationView? = null
    var shareButton: AppCompatImageView? = null
    lateinit var recommendLoader: RecommendLoader
    var dividerView: View? = null
    var briefTask: PaintingTaskBrief? = null
    var shareText: AppCompatTextView? = null
    var paintingTask: PaintingTask? = null
    var animListener: AnimListener? = null
    var publishedText: AppCompatTextView? = null
    var currentPosition = 0
    var videoRenderer: VideoFrameRenderer? = null
    var animationMode = 0
    var cancelAction: Disposable? = null
    var progressBar: ProgressBar? = null
    var coverImageView: AppCompatImageView? = null
    var isPermissionGranted = false

    var fromSource: String = ""

    val taskFinishHelper: TaskFinishHelper = TaskFinishHelper()
    val recommendItemListener: RecommendItemListener = RecommendItemListener()

    var continueAction: () -> Unit = {}
    var isAdRequested = false

    var onComplete: () -> Unit = {}

    companion object {
        @JvmField
        var isShowing = false
    }

    fun deleteShareFile() {
        val filePath: String = VideoEncoder.getOutputPath(this)
        val sourceFile = File(filePath)
        if (sourceFile.exists()) {
            sourceFile.delete()
        }
    }

    fun shareVideo() {
        val permissions = PermissionUtils.permissions
        if (!PermissionUtils.hasPermissions(this, permissions)) {
            Analytics.logEvent("Permissions_show")
            // The request codes 1001, 1002 and 1003 tell apart video save, video share and image
            // save when the permission result comes back.
            ActivityCompat.requestPermissions(this, permissions, 1002)
            // Without permission, any previously generated share file is removed, so a later share
            // cannot pick up a stale video.
            deleteShareFile()
            return
        }
        val filePath: String = VideoEncoder.getOutputPath(this)
        // An existing output file is reused only after a successful generation has set
        // isSecondCardVisible. Otherwise a leftover file is regenerated.
        if (FileUtils.isFileExists(filePath) && isSecondCardVisible) {
            shareVideoFile(filePath)
            return
        }
        // Share and subtitle stay disabled while encoding, so a second tap cannot start a parallel
        // encode into the same output path.
        progressBar?.visibility = View.VISIBLE
        isGeneratingVideo = true
        shareButton?.isEnabled = false
        subtitleText?.isEnabled = false
        val func = object : SingleOnSubscribe<String> {
            override fun subscribe(emitter: SingleCreate.Emitter<String>) {
                val task = paintingTask ?: return
                if (task.isJigsaw) {
                    briefTask?.isBlind
                    throw RuntimeException("Should not be here")
                }
                val renderer = VideoFrameRenderer(task, 512, briefTask?.isBlind == true)
                val encoder = VideoEncoder()
                try {
                    renderer.setup(this@TaskFinishedWithRecommendListActivity)
                    // The output aspect ratio is height divided by width, e.g. a 300x600 task
                    // gives 2.0.
                    encoder.prepare(filePath, task.getHeight().toFloat() / task.getWidth())
                    val bitmap: Bitmap? = cachedBitmapRef?.get()
                    val options = BitmapFactory.Options()
                    options.inPreferredConfig = Bitmap.Config.RGB_565
                    options.inScaled = false
                    options.inJustDecodeBounds = true
                    options.inSampleSize = options.outWidth / 512
                    options.inJustDecodeBounds = false

                    if (bitmap == null) {
                        encoder.release()
                        renderer.release()
                        // emitter.isDisposed is checked so that no error is delivered to an
                        // observer that has already gone away.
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
                    var progressCount = 0
                    for (i in 0 until sectionsList.size) {
                        // isGeneratingVideo is the cancellation flag. It is checked before every
                        // frame so that clearing it from elsewhere stops encoding quickly. Every
                        // exit path releases both encoder and renderer.
                        if (!isGeneratingVideo) {
                            encoder.release()
                            renderer.release()
                            return
                        }
                        val step = sectionsList[i]
                        // The progress bar only advances for sections whose draw call reports
                        // true, but progressCount always advances, so later percentages stay
                        // consistent with totalCount.
                        if (renderer.drawSection(encoder, step, cachedBitmapRef?.get())) {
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
                    // These calls run as a bounds-only pass: the first decode reads outWidth
                    // without allocating pixels. The sample size is then chosen so the closing
                    // image is roughly 512 wide, e.g. an outWidth of 2048 gives inSampleSize 4.
                    options.inJustDecodeBounds = true
                    options.inSampleSize = 1
                    if (!isGeneratingVideo) {
                        encoder.release()
                        renderer.release()
                        return
                    }
                    // The closing image depends on the task type: 1 uses the wallpaper image, 2
                    // the landscape one, and any other value or a null brief uses the default.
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

                    BitmapFactory.decodeResource(resources, resId, options)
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
                    // The emitter reports success only after finish has completed and the encoder
                    // has been released, so the path handed out points to a complete file.
                    encoder.finish(true)
                    encoder.release()
                    emitter.onSuccess(filePath)
                    renderer.release()
                } catch (e: Exception) {
                    // Any failure while rendering is logged. Both native resources are released
                    // before the error is passed on.
                    ErrorLogger.logException(e)
                    encoder.release()
                    renderer.release()
                    if (!emitter.isDisposed()) {
                        emitter.onError(e)
                    }
                }
            }
        }
        val myObserver = object : SingleObserver<String> {
            override fun onError(e: Throwable) {
                LogUtils.log("TaskFinishedWithRecommendListActivity", "video error $e")
                updateViewsState()
                ToastUtils.makeText(this@TaskFinishedWithRecommendListActivity, R.string.toast_message_share_video_fail, Toast.LENGTH_SHORT).show()
                Analytics.logBundleEvent(
                    Bundle().apply {
                        putString("type", "Failed to share video")
                    },
                    "ErrorMessage_onCreate"
                )
            }

            override fun onSubscribe(d: Disposable) {
                // The disposable is kept in cancelAction so the subscription can be cancelled from
                // outside this method.
                cancelAction = d
            }

            override fun onSuccess(path: String) {
                shareButton?.isEnabled = true
                // Setting isSecondCardVisible marks the file as complete, which lets the next
                // share skip regeneration.
                isSecondCardVisible = true
                updateViewsState()
                shareVideoFile(path)
            }
        }
        // Work is subscribed on the io scheduler, and results arrive on the main thread, where the
        // views are touched.
        SingleObserveOn(
            SingleCreate(func).subscribeOn(Schedulers.io()),
            AndroidSchedulers.mainThread()
        ).subscribe(myObserver)
    }

    fun saveVideo() {
        val permissions = PermissionUtils.permissions
        if (!PermissionUtils.hasPermissions(this, permissions)) {
            Analytics.logEvent("Permissions_show")
            ActivityCompat.requestPermissions(this, permissions, 1001)
            return
        }

        hideActionButtons(true)

        // The save work is deferred in onComplete. If no ad has been requested, it runs
        // immediately and is reset to a no-op so it cannot run twice. Otherwise it stays pending
        // while showAdThenContinue is called.
        onComplete = {
            SingleObserveOn(
                SingleCreate(SaveVideoOnSubscribe(this)).subscribeOn(Schedulers.io()),
                AndroidSchedulers.mainThread()
            ).subscribe(SaveVideoObserver(this))
        }

        if (!isAdRequested) {
            onComplete.invoke()
            onComplete = {}
        }

        showAdThenContinue()
    }

    fun saveImage() {
        val permissions = PermissionUtils.permissions
        if (!PermissionUtils.hasPermissions(this, permissions)) {
            Analytics.logEvent("Permissions_show")
            ActivityCompat.requestPermissions(this, permissions, 1003)
            return
        }

        hideActionButtons(false)

        // The image save follows the same deferred pattern as saveVideo. The value 11 is passed
        // through to SaveImageOnSubscribe unchanged.
        onComplete = {
            val scheme = SaveImageOnSubscribe(this, 11)
            val observable = CompletableCreate(scheme).subscribeOn(Schedulers.io())
            CompletableObserveOn(observable, AndroidSchedulers.mainThread()).subscribe(SaveImageObserver(this))
        }

        if (!isAdRequested) {
            onComplete.invoke()
            onComplete = {}
        }

        showAdThenContinue()
    }

    fun onContinueClicked(isCurrentPageSaved: Boolean) {
        // The continue click is recorded before any branch, so it is stored even when the rate-us
        // dialog ends the flow.
        PrefsUtils.putBoolean(this, "prefAppContinueClicked", true)

        // Show rate-us dialog
        if (!PrefsUtils.getBoolean(this, "prefRateUsDialogShowed", false)) {
            val manager = FirebaseRemoteConfigManager.getInstance()
            // The cast assumes the default map holds a Boolean for this key. A missing key fails
            // the cast.
            val defaultValue = manager.defaultValues["enable_rate_us_dialog"] as Boolean
            if (manager.getBoolean("enable_rate_us_dialog", defaultValue)) {
                RateUsDialog.show(this, "type_shared_preference")
                navigateAfterFinish()
                return
            }
        }

        // Show interstitial ad
        if (fromSource != "journey" &&
            (currentGroup == null || currentImagePath == null || currentBrief == null)) {
            if (isCurrentPageSaved && AppConfig.isContinueRewardAvailable()) {
                val manager = FirebaseRemoteConfigManager.getInstance()
                val defaultValue = manager.defaultValues["continue_reward_test_enable"] as Boolean
                if (manager.getBoolean("continue_reward_test_enable", defaultValue)) {
                    // The reward path opens the first recommended item and defers the interstitial
                    // into continueAction. When the first item is not a PaintingTaskBrief, nothing
                    // happens, but the method still returns.
                    val targetBrief = adapter?.items?.getOrNull(0) as PaintingTaskBrief?
                    if (null != targetBrief) {
                        continueAction = {
                            showInterstitialAd(null)
                        }
                        dividerView?.visibility = View.VISIBLE
                        recommendItemListener.onItemSelected(targetBrief, false)
                        setLoadingAdVisible(false)
                    }
                    return
                }
            }
            showInterstitialAd(null)
        } else {
            navigateAfterFinish()
        }
    }

    /**
     * Looks the view up in the activity itself or in the adapter, depending on the layout mode.
     */
    fun findViewByIdSafe(id: Int): View? {
        // animationMode 1 means the views live directly in the activity layout. Any other mode
        // looks them up through the adapter, which yields null when there is no adapter.
        return if (animationMode == 1) {
            findViewById<View>(id)
        } else {
            adapter?.findItemViewById(id)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a successful 1001 result replays the finish animation. The Lottie view is restarted
        // only when the feature is enabled and the found view really is a LottieAnimationView.
        if (requestCode == 1001 && resultCode == RESULT_OK) {
            isPermissionGranted = true
            playFinishAnimation(paintingTask)
            if (AppConfig.isLottieEnabled()) {
                val animView = adapter?.findViewByName("la_anim")
                if (animView is LottieAnimationView) {
                    animView.g()
                }
            }
        } else if (requestCode == 112) {
            // Returning from a share with request code 112 marks the app as shared only if a share
            // is still current. The views are refreshed in either case.
            if (ShareManager.currentShare != null) {
                PrefsUtils.putBoolean(this, "prefShared", true)
            }
            updateViewsState()
        } else if (FeatureFlags.enableDailyQuest && requestCode == 114 && resultCode == RESULT_OK) {
            // Missing data or extras default to 0, and a count of 0 skips the matching animation,
            // so an empty result changes nothing.
            var diamondCount = 0
            data?.also {
                diamondCount =
                    it.getIntExtra("KEY_DIAMOND_COUNT", 0)
            }
            val diamondView = diamondText
            if (diamondView != null && diamondCount > 0) {
                diamondView.text = getString(R.string.add_n, diamondCount)

                // Two pulses to 1.05 scale over 1000 ms in total, with X and Y running together.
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
            var hintCount = 0
            data?.also {
                hintCount =
                    it.getIntExtra("KEY_HINT_COUNT", 0)
            }
            if (hintCount > 0) {
                hintText?.text =
                    getString(R.string.achievement_task_list_get_hint_animation, hintCount)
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

    override fun onBackPressed() {
        // Back is ignored while the loading ad view is visible, so the ad flow cannot be
        // interrupted.
        if (loadingAdView.visibility == View.VISIBLE) {
            return
        }

        Analytics.logBundleEvent(
            Bundle().apply { putString("button", "back") },
            getPageName() + "_onClick"
        )

        // Back is treated like continue, with false meaning the current page was not saved, so the
        // reward path is never taken.
        onContinueClicked(false)
    }

}
