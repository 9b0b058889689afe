package com.norsalix.art.activity

import android.animation.ObjectAnimator
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.coloring.pages.color.games.by.number.R
import com.ixvonix.lib.AdManager
import com.ixvonix.lib.Badge
import com.ixvonix.lib.DialogCallback
import com.ixvonix.lib.ErrorLogger
import com.ixvonix.lib.HintRewardViewModel
import com.ixvonix.lib.OnTaskActionListener
import com.ixvonix.lib.PrefsUtils
import com.ixvonix.lib.ToastUtils
import com.ixvonix.lib.VideoEncoder
import com.ixvonix.lib.VideoFrameRenderer
import com.ixvonix.lib.saveToGallery
import com.norsalix.art.database.entity.UnlockTaskInfo
import com.norsalix.art.model.PaintingTaskBrief
import io.reactivex.CompletableObserver
import io.reactivex.SingleEmitter
import io.reactivex.SingleObserver
import io.reactivex.SingleOnSubscribe
import io.reactivex.disposables.Disposable
import kotlinx.coroutines.CoroutineScope
import java.io.File
import kotlin.jvm.internal.Ref

// Parts of the task finished screen in its own package: listeners, callbacks and the gallery save observers.

/** The entry interstitial closed. */
class InterstitialCloseListener(private val activity: TaskFinishedWithRecommendListActivity) : AdManager.OnAdClosedListener {
    override fun onAdClosed() {
        activity.isShowingInterstitial = false
    }
}

/** Keeps the list's scroll offset; the floating continue button shows once the header has scrolled away. */
class RecommendListScrollListener(private val layoutManager: GridLayoutManager, private val activity: TaskFinishedWithRecommendListActivity) : RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        activity.scrollOffset += dy
        activity.mTvContinue?.visibility = if (layoutManager.findFirstVisibleItemPosition() > 0) View.VISIBLE else View.GONE
    }
}

/** A locked recommended picture: after the interstitial it is unlocked and opens. */
class InterstitialCallback(private val activity: TaskFinishedWithRecommendListActivity, private val brief: PaintingTaskBrief, private val taskId: String) : ContinueAction {
    override fun run() {
        activity.recommendedItems.add(UnlockTaskInfo(taskId))
        activity.openTask(0, brief, "recommend")
    }
}

/** The daily reward tip slides in from the top; the animator goes into [slot] so that the hiding can stop it. */
class DailyRewardTipsRunnable(private val view: View, private val slot: Ref.ObjectRef<ObjectAnimator>) : Runnable {
    override fun run() {
        view.visibility = View.VISIBLE
        val animator = ObjectAnimator.ofFloat(view, "translationY", -view.height.toFloat(), 0f)
        animator.duration = 500L
        slot.element = animator
        animator.start()
    }
}

/** A tap on a recommended picture opens it. */
class RecommendListCallback(private val activity: TaskFinishedWithRecommendListActivity) : OnTaskActionListener {
    override fun onTaskClick(position: Int, task: PaintingTaskBrief) = activity.openTask(position, task, "recommend")

    override fun onJigsawClick(position: Int, task: PaintingTaskBrief) = activity.openTask(position, task, "recommend")

    fun onItemSelected(task: PaintingTaskBrief, fromUser: Boolean) = activity.openTask(0, task, "recommend")
}

/** What runs once the continue interstitial is over. */
fun interface ContinueAction {
    fun run()
}

/** The Christmas discount dialog's answers: the hint reward is granted on accept. */
class ChristmasDiscountReward(private val activity: TaskFinishedWithRecommendListActivity) : DialogCallback {
    override fun onAccept() {
        androidx.lifecycle.ViewModelProvider(activity)[HintRewardViewModel::class.java].addHint(1)
    }

    override fun onContinue() {}
}

class AdViewModelProvider(val activity: Activity)

class UnlockHandler(val activity: Activity)

class DelayedAction

class AnimListener

class PreviewCountDownTimer

class ProgressTimerTask

/** Counts the finished picture toward its badge (off the main thread). */
class BadgeGuideUpdateJob(private val badge: Badge, private val taskId: String, private val activity: TaskFinishedWithRecommendListActivity) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val ids = PrefsUtils.getStringSet(activity, "prefBadgeFinished_${badge.key}")
        if (ids.add(taskId)) PrefsUtils.putStringSet(activity, "prefBadgeFinished_${badge.key}", ids)
    }
}

/** Makes the replay video (as for sharing) and saves it to the gallery; emits its path. */
class SaveVideoOnSubscribe(private val activity: TaskFinishedWithRecommendListActivity) : SingleOnSubscribe<String> {
    override fun subscribe(emitter: SingleEmitter<String>) {
        val task = activity.paintingTask ?: return emitter.onError(IllegalStateException("task is null"))
        val finished = activity.cachedBitmap?.get() ?: task.getFinishImage(activity) ?: return emitter.onError(IllegalStateException("bitmap is null"))
        val path = VideoEncoder.getOutputPath(activity)
        val renderer = VideoFrameRenderer(task, 512, false)
        val encoder = VideoEncoder()
        try {
            renderer.setup(activity)
            encoder.prepare(path, task.height.toFloat() / task.width)
            for (step in task.executedSectionList) renderer.drawSection(encoder, step, finished)
            repeat(30) { encoder.addFrame(finished) }
            encoder.finish(true)
            encoder.release()
            renderer.release()
            if (saveToGallery(activity, File(path), "video/mp4", true) == null) throw IllegalStateException("gallery not written")
            emitter.onSuccess(path)
        } catch (e: Exception) {
            encoder.release()
            renderer.release()
            if (!emitter.isDisposed) emitter.onError(e)
        }
    }
}

class SaveVideoObserver(private val activity: TaskFinishedWithRecommendListActivity) : SingleObserver<String> {
    override fun onSubscribe(d: Disposable) {
        activity.cancelAction = d
    }

    override fun onSuccess(path: String) {
        activity.updateViewsState()
        ToastUtils.makeText(activity, R.string.toast_message_save_video_success, Toast.LENGTH_SHORT).show()
    }

    override fun onError(e: Throwable) {
        activity.updateViewsState()
        ToastUtils.makeText(activity, R.string.toast_message_save_fail, Toast.LENGTH_SHORT).show()
    }
}

class SaveImageObserver(private val activity: TaskFinishedWithRecommendListActivity) : CompletableObserver {
    override fun onSubscribe(d: Disposable) {
        activity.loadingDialog = d
    }

    override fun onComplete() {
        activity.updateViewsState()
        ToastUtils.makeText(activity, R.string.toast_message_save_image_success, Toast.LENGTH_SHORT).show()
    }

    override fun onError(e: Throwable) {
        activity.updateViewsState()
        ToastUtils.makeText(activity, R.string.toast_message_save_fail, Toast.LENGTH_SHORT).show()
    }
}

/** The greeting page after a finished picture: a thank-you, then on to the finish screen. */
class TaskFinishGreetActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        simpleScreen(getString(R.string.task_finish_greet), getString(R.string.task_finished_continue)) {
            startActivity(Intent(intent).setClass(this, TaskFinishedWithRecommendListActivity::class.java))
            finish()
        }
    }

    companion object {
        const val INIT_FLAG = 0
    }
}
