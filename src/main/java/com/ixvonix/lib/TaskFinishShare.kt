package com.ixvonix.lib

import android.app.Activity
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.widget.Toast
import androidx.core.app.ShareCompat
import androidx.core.content.FileProvider
import com.coloring.pages.color.games.by.number.R
import com.norsalix.art.activity.TaskFinishedWithRecommendListActivity
import com.norsalix.art.model.PaintingTask
import com.norsalix.art.model.PaintingTaskBrief
import io.reactivex.CompletableEmitter
import io.reactivex.CompletableObserver
import io.reactivex.CompletableOnSubscribe
import io.reactivex.SingleEmitter
import io.reactivex.SingleObserver
import io.reactivex.SingleOnSubscribe
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.util.concurrent.Callable
import kotlin.jvm.internal.Ref

// Loading the finished task, saving its picture and video to the gallery, sharing the picture, GIF and video.

/** Copies [file] into the gallery (Pictures or Movies); the content uri, null when it could not be written. */
fun saveToGallery(context: Context, file: File, mimeType: String, isVideo: Boolean): Uri? {
    val name = file.name
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
        val values = ContentValues().apply {
            put(MediaStore.MediaColumns.DISPLAY_NAME, name)
            put(MediaStore.MediaColumns.MIME_TYPE, mimeType)
            put(MediaStore.MediaColumns.RELATIVE_PATH, if (isVideo) Environment.DIRECTORY_MOVIES else Environment.DIRECTORY_PICTURES)
        }
        val collection = if (isVideo) MediaStore.Video.Media.EXTERNAL_CONTENT_URI else MediaStore.Images.Media.EXTERNAL_CONTENT_URI
        val uri = context.contentResolver.insert(collection, values) ?: return null
        context.contentResolver.openOutputStream(uri)?.use { out -> FileInputStream(file).use { it.copyTo(out) } } ?: return null
        return uri
    }
    @Suppress("DEPRECATION")
    val dir = Environment.getExternalStoragePublicDirectory(if (isVideo) Environment.DIRECTORY_MOVIES else Environment.DIRECTORY_PICTURES)
    dir.mkdirs()
    val target = File(dir, name)
    file.copyTo(target, overwrite = true)
    return Uri.fromFile(target)
}

/** The finished picture as a PNG in the cache (for sharing and saving). */
fun writeShareImage(context: Context, bitmap: Bitmap, taskId: String): File {
    val file = File(context.cacheDir, "share_$taskId.png")
    FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    return file
}

/** Loads the finished task (kind 0) off the main thread, with its picture's size. */
class TaskCallable(private val kind: Int, private val activity: TaskFinishedWithRecommendListActivity, private val taskId: String) : Callable<PaintingTask> {
    override fun call(): PaintingTask {
        val task = EventRepository.getTask(activity, taskId) ?: PaintingTask(taskId)
        val options = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        BitmapFactory.decodeFile(PaintingTask.getFinishedImagePath(activity, taskId), options)
        if (options.outWidth > 0 && options.outHeight > 0) task.setSize(options.outWidth, options.outHeight)
        return task
    }
}

/** The finished task arrived: download and share are on, the replay gets its frames and starts once the picture shows. */
class TaskSingleObserver(private val activity: TaskFinishedWithRecommendListActivity, private val taskId: String) : SingleObserver<PaintingTask> {
    override fun onSubscribe(d: Disposable) {
        activity.loadingDialog = d
    }

    override fun onSuccess(task: PaintingTask) {
        activity.paintingTask = task
        activity.ivDownload?.isEnabled = true
        activity.tvDownload?.isEnabled = true
        activity.ivShare?.isEnabled = true
        activity.tvShare?.isEnabled = true
        activity.previewLoader = PaintingFrameRenderer(activity, task)
        activity.frameIds = ArrayList(task.executedSectionList)
        activity.currentFrameIndex = 0
        activity.isReplay = true
        activity.isPermissionGranted = true
        activity.setPreviewImage(PaintingTask.getFinishedImagePath(activity, taskId)) {
            activity.isAnimationFinished = true
            activity.playFinishAnimation(task)
        }
    }

    override fun onError(e: Throwable) {
        ErrorLogger.log(e)
    }
}

/** Saves the finished picture to the gallery. */
class SaveImageOnSubscribe(private val activity: TaskFinishedWithRecommendListActivity, private val kind: Int) : CompletableOnSubscribe {
    override fun subscribe(emitter: CompletableEmitter) {
        val task = activity.paintingTask
        val bitmap = activity.cachedBitmap?.get() ?: task?.getFinishImage(activity)
        if (task == null || bitmap == null) {
            emitter.onError(IllegalStateException("no finished picture"))
            return
        }
        val uri = saveToGallery(activity, writeShareImage(activity, bitmap, task.id), "image/png", false)
        if (uri != null) emitter.onComplete() else emitter.onError(IllegalStateException("gallery not written"))
    }
}




/** The picture's GIF (kind 4) at [gifPath]: made from the brief's GIF preview when it is not there yet. */
class GifSource(private val kind: Int, private val gifPath: String, private val activity: TaskFinishedWithRecommendListActivity, private val brief: PaintingTaskBrief) : Callable<String> {
    override fun call(): String {
        val target = File(gifPath)
        if (!target.exists()) {
            val source = brief.gifPreview?.let { File(it) }
            if (source == null || !source.exists()) throw IllegalStateException("no GIF for ${brief.id}")
            target.parentFile?.mkdirs()
            source.copyTo(target, overwrite = true)
        }
        return gifPath
    }
}

class GifSaveConsumer(private val activity: TaskFinishedWithRecommendListActivity) : Consumer<String> {
    override fun accept(path: String) {
        activity.updateViewsState()
        ShareManager.share(activity, path, "image/gif")
    }
}

/** The finished picture written for sharing; the bitmap goes into [slot]. */
class SpecialShareSource(private val activity: TaskFinishedWithRecommendListActivity, private val slot: Ref.ObjectRef<Bitmap>, private val task: PaintingTask) : Callable<String> {
    override fun call(): String {
        val bitmap = activity.cachedBitmap?.get() ?: task.getFinishImage(activity) ?: throw IllegalStateException("no finished picture")
        slot.element = bitmap
        return writeShareImage(activity, bitmap, task.id).path
    }
}

class ShareConsumer(private val activity: TaskFinishedWithRecommendListActivity) : Consumer<String> {
    override fun accept(path: String) {
        activity.updateViewsState()
        ShareManager.share(activity, path, "image/png")
    }
}

/** Shares a file through the chooser (result 112 comes back to the finish screen). */
object ShareManager {
    /** The file being shared, null when none is. */
    @JvmField
    var currentShare: String? = null

    fun share(activity: Activity, path: String, mimeType: String) {
        val uri = FileProvider.getUriForFile(activity, FileUtils.getFileProviderAuthority(activity), File(path))
        val intent = ShareCompat.IntentBuilder(activity).setStream(uri).setType(mimeType).createChooserIntent()
            .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        currentShare = path
        activity.startActivityForResult(intent, 112)
    }
}

/** The greeting share dialog's answer: the picture is shared. */
class ShareGreetListener(private val activity: TaskFinishedWithRecommendListActivity, private val shareKey: String) :
    com.norsalix.art.activity.fragment.ShareGreetDialogFragment.Listener {
    override fun onShare() = activity.onShareClicked()
}

/** Asks for a rating once (the pref keeps that it was shown). */
object RateUsDialog {
    fun show(activity: Activity, type: String) {
        PrefsUtils.putBoolean(activity, "prefRateUsDialogShowed", true)
        android.app.AlertDialog.Builder(activity)
            .setMessage(R.string.rate_us_message)
            .setPositiveButton(R.string.rate_us_rate) { _, _ ->
                Analytics.logEvent("RateUs_Rate_onClick")
            }
            .setNegativeButton(android.R.string.cancel, null)
            .show()
    }
}
