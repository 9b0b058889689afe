package com.norsalix.art.activity.fragment

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.activity.ComponentDialog
import androidx.appcompat.widget.AppCompatImageView
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import com.coloring.pages.color.games.by.number.R
import com.ixvonix.lib.BillingViewModel
import com.ixvonix.lib.DownloadClickListener
import com.ixvonix.lib.LoaderCallback
import com.ixvonix.lib.TaskDetailViewModel
import com.ixvonix.lib.TaskLoader
import com.ixvonix.lib.ToastUtils
import com.norsalix.art.model.ExecuteStatus
import com.norsalix.art.model.PaintingTask
import com.norsalix.art.model.PaintingTaskBrief
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.net.URL

/**
 * The detail of a finished task: its picture, saving it to the gallery, restarting or deleting it,
 * and downloading (then sharing) its playback video.
 */
class PlaybackFragment : DialogFragment() {

  var task: PaintingTask? = null
  /** The frame image that the preview animation draws into. */
  lateinit var ivPreviewAnimation: androidx.appcompat.widget.AppCompatImageView
  var paintingView: View? = null
  var watermarkEnabled = false
  var watermarkText: TextView? = null
  lateinit var ivWaterMark: ImageView
  val watermarkConfig = R.drawable.ic_watermark
  lateinit var downloadProgressBar: ProgressBar
  @JvmField
  var shareContent: String = ""
  var promptDialog: SaveTipDialogFragment? = null
  private var loadingView: View? = null
  private var titleView: TextView? = null
  private var previewView: ImageView? = null
  private var downloadButton: TextView? = null

  /**
   * Scoped to this fragment, so each new instance gets its own model.
   */
  val model: TaskDetailViewModel by lazy {
    ViewModelProvider(this, ViewModelProvider.AndroidViewModelFactory(requireActivity().application))[TaskDetailViewModel::class.java]
  }
  /**
   * Lazy, so the arguments are read on first use. A missing task id becomes an empty string.
   */
  val loader: TaskLoader by lazy { TaskLoader(requireArguments().getString("task_id") ?: "") }

  /** The daily date this task was opened for, empty when it is no daily task. */
  val dailyDate: String
    get() = arguments?.getString("daily_date") ?: ""

  fun trackingName(): String = "TaskDetail"

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
    return inflater.inflate(R.layout.fragment_playback, container, false)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    paintingView = view.findViewById<View>(R.id.painting_view)
    watermarkText = view.findViewById<TextView>(R.id.tv_watermark_text)
    ivWaterMark = view.findViewById<ImageView>(R.id.iv_watermark)!!
    downloadProgressBar = view.findViewById<ProgressBar>(R.id.pb_download)!!
    loadingView = view.findViewById<View>(R.id.pb_loading)
    titleView = view.findViewById<TextView>(R.id.tv_title)
    previewView = view.findViewById<ImageView>(R.id.iv_preview)
    downloadButton = view.findViewById<TextView>(R.id.btn_download)
    // The watermark stays on saved images unless the user is VIP.
    val billing = ViewModelProvider(requireActivity())[BillingViewModel::class.java]
    ivWaterMark.visibility = if (billing.isVip) View.GONE else View.VISIBLE
    view.findViewById<View>(R.id.btn_save)!!.setOnClickListener { saveImage() }
    view.findViewById<View>(R.id.btn_restart)!!.setOnClickListener {
      // Until the loader has set the task there is nothing to restart.
      val task = task ?: return@setOnClickListener
      model.restartTask(task.id, RestartTaskCallback(task, requireActivity(), parentFragmentManager, this))
    }
    view.findViewById<View>(R.id.btn_delete)!!.setOnClickListener {
      ConfirmDialogFragment.newInstance(getString(R.string.task_detail_delete_confirm),
        DeleteTaskListener(requireActivity(), this)).show(childFragmentManager, "confirm_delete")
    }
    // Mode 0 starts the download. startDownload swaps in mode 1 once the video is saved.
    downloadButton?.setOnClickListener(DownloadClickListener(this, 0))
    (dialog as? ComponentDialog)?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner, TaskBackPressCallback(this))
    showLoading(true)
    loader.load(requireActivity(), LoaderCallback(requireActivity(), this))
  }

  fun showLoading(show: Boolean) {
    loadingView?.visibility = if (show) View.VISIBLE else View.GONE
  }

  fun handleBack() {
    // Allows state loss, so back still closes the dialog after the host has saved its state.
    dismissAllowingStateLoss()
  }

  private fun saveImage() {
    val activity = requireActivity()
    // subscribeOn(io) with no observeOn runs both callbacks on the io thread. That is why each
    // toast is posted to the UI thread.
    Single.create(ImageSaveTask(activity, this))
      .subscribeOn(Schedulers.io())
      .subscribe({ _ ->
        activity.runOnUiThread { ToastUtils.makeText(activity, R.string.task_detail_saved, Toast.LENGTH_SHORT).show() }
      }, { _ ->
        activity.runOnUiThread { ToastUtils.makeText(activity, R.string.task_detail_save_fail, Toast.LENGTH_SHORT).show() }
      })
  }

  /** Downloads the playback video into the cache; once done the button shares it. A failed download (no video) says so and the button starts it again. */
  fun startDownload() {
    val task = task ?: return
    val context = requireContext()
    val bar = downloadProgressBar
    // A progress of 1 marks the download as started before any bytes arrive. A failure resets it
    // to 0.
    bar.progress = 1
    // There is one file per task id under cache/playback, and a repeat download overwrites it.
    val file = File(File(context.cacheDir, "playback"), task.id + ".mp4")
    // Network I/O stays off the main thread. Every view change goes back through bar.post.
    Thread {
      try {
        // mkdirs does nothing when the folder already exists.
        file.parentFile?.mkdirs()
        val connection = URL(task.videoUrl).openConnection()
        // The length is -1 when the server sends none. Progress then stays at 1 until the copy
        // completes.
        val total = connection.contentLengthLong
        var done = 0L
        connection.getInputStream().use { input ->
          file.outputStream().use { output ->
            val buffer = ByteArray(8192)
            while (true) {
              val read = input.read(buffer)
              if (read < 0) break
              output.write(buffer, 0, read)
              done += read
              if (total > 0) {
                // For example, 512 KB of 2 MB gives 25. done * 100 is a Long, so large files don't
                // overflow. The floor of 1 keeps a started download from reading as 0.
                val percent = (done * 100 / total).toInt().coerceAtLeast(1)
                bar.post { bar.progress = percent }
              }
            }
          }
        }
        // Reached only after the full copy. The video path becomes what sharing sends.
        bar.post {
          bar.progress = 100
          shareContent = file.path
          downloadButton?.setOnClickListener(DownloadClickListener(this, 1))
        }
      } catch (e: Exception) {
        // Network errors and a video URL that can't be opened all end up here.
        bar.post {
          bar.progress = 0
          ToastUtils.makeText(context, R.string.task_detail_download_fail, Toast.LENGTH_SHORT).show()
        }
      }
    }.start()
  }

  companion object TaskDetailFactory {
    const val TAG = "PlaybackFragment"

    @JvmStatic
    @JvmOverloads
    fun newInstance(taskId: String, brief: PaintingTaskBrief?, source: Int = 0): PlaybackFragment {
      return PlaybackFragment().apply {
        arguments = Bundle().apply {
          putString("task_id", taskId)
          putInt("source", source)
        }
      }
    }

    /** Shows the loaded task; a task whose finished image is not saved yet gets the save tip. */
    @JvmStatic
    fun loadTask(fragment: PlaybackFragment, task: PaintingTask?) {
      // Returns early when the fragment is detached.
      val context = fragment.context ?: return
      fragment.titleView?.text = task?.title
      val image = task?.getFinishImage(context)
      fragment.previewView?.setImageBitmap(image)
      // promptDialog stops a second tip from appearing when the task loads again.
      if (task != null && image == null && fragment.promptDialog == null) {
        fragment.promptDialog = SaveTipDialogFragment().apply {
          listener = PaintingSaveOnDismissCallback(fragment)
          actionCallback = PaintingSaveCallback(fragment)
        }.also { it.show(fragment.childFragmentManager, "save_tip") }
      }
    }
  }

  /** The frame a playback restarts from (ViewClickHandler 14). */
  @JvmField
  var currentFrameIndex = 0

  /** Plays the painting back from [frameIndex]: the playback video is fetched as the download button does. */
  fun startPlayback(frameIndex: Int, startTime: String?) {
    // Kept so that a restart can begin from this frame.
    currentFrameIndex = frameIndex
    startDownload()
  }

  /** Playback can't start yet: the spinner goes away. */
  fun onPlaybackUnavailable() {
    showLoading(false)
    }

  // Members the posted dispatcher actions read (DispatchRunnable 9 and 16, DispatchRunnable4 6).
  var ivDownloadImage: View? = null
  lateinit var tvDownloadImage: View
  var ivShare: View? = null
  var tvShare: View? = null
  var ivWallpaper: View? = null
  var tvWallpaper: View? = null
  var ivDownloadVideo: View? = null
  lateinit var tvDownloadVideo: View
  var ivRestart: View? = null
  lateinit var tvRestart: View
  var ivDelete: View? = null
  lateinit var tvDelete: View
  lateinit var tvContinue: View
  var shareContainer: View? = null
  var ivVip: ImageView? = null
  @JvmField
  var badgeView: View? = null
  @JvmField
  var playButton: AppCompatImageView? = null
  @JvmField
  var isPlaying = false
  /** The task whose play button is being set up. */
  @JvmField
  var pendingTask: PaintingTask? = null
  @JvmField
  var hideWaterMark = false
  @JvmField
  var isWaterMarkRemoved = false
  @JvmField
  var isWaterMarkUnlocked = false
  @JvmField
  var isWaterMarkPurchased = false
  lateinit var billingViewModel: BillingViewModel

  /** A task that plays as an animation: it has a playback video. */
  fun isAnimatedTask(): Boolean = !task?.videoUrl.isNullOrEmpty()

  fun showPreview() {
    ivPreviewAnimation.visibility = View.VISIBLE
  }

  /** Decodes the finished picture (off the main thread) and shows it in the preview. */
  fun loadFinishedPreview(task: PaintingTask, activity: Activity) {
    // Call this off the main thread, since only the view update is posted. A null bitmap keeps the
    // old image, but the preview is still shown.
    val bitmap = task.getFinishImage(activity)
    activity.runOnUiThread {
      if (bitmap != null) ivPreviewAnimation.setImageBitmap(bitmap)
      showPreview()
    }
  }

  /** The finished picture's file becomes what sharing sends. */
  fun loadFinishedInfo() {
    val task = task ?: return
    val context = context ?: return
    // Replaces any downloaded video path, so sharing sends the picture instead.
    shareContent = PaintingTask.getFinishedImagePath(context, task.id)
  }

  /** The download button works only for a finished task. */
  fun updateButtons() {
    // A null task also disables the button.
    downloadButton?.isEnabled = task?.executeStatus == ExecuteStatus.Done
  }

  fun getEventSource(): String = trackingName()

  fun refresh() {
    updateButtons()
  }

  /** Loads the task again by id and shows it. */
  fun loadTask(taskId: String) {
    val activity = activity ?: return
    // Uses a fresh loader, so the lazy loader stays tied to the first task id.
    TaskLoader(taskId).load(activity, LoaderCallback(activity, this))
  }
}
