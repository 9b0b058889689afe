/*
 * Builds the finished picture of the playback fragment's task, saves it to the gallery, and emits
 * the saved result through an RxJava Single. When watermarking is on and the watermark text is not
 * empty, it draws the live painting view into a new bitmap at the view's size. Otherwise it
 * decodes the executed image file (new painting flow) or copies the task's finished image, and
 * adds a watermark while the watermark image view is not GONE. In both paths the bitmap is
 * recycled after saving.
 */
package com.norsalix.art.activity.fragment

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.coloring.pages.color.games.by.number.R
import com.ixvonix.lib.AppConfig
import com.ixvonix.lib.GalleryUtils
import com.ixvonix.lib.LogUtils
import com.ixvonix.lib.WatermarkUtils
import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe

class ImageSaveTask(
        private val activity: FragmentActivity,
        private val fragment: PlaybackFragment
) : SingleOnSubscribe<String> {
  override fun subscribe(callback: SingleEmitter<String>) {
    val startMs = System.currentTimeMillis()
    val task = fragment.task ?: return
    val activity = activity
    val paintingView = fragment.paintingView
    var bmap: Bitmap? = null
    // All three must hold: watermark enabled, watermark text of length one or more, and a painting
    // view present; a null text counts as length 0.
    if (fragment.watermarkEnabled && (fragment.watermarkText?.text?.length
                    ?: 0) != 0 && paintingView != null) {
      val width = paintingView.width
      val height = paintingView.height
      bmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
      val xx = Canvas(bmap)
      paintingView.draw(xx)
      val result = GalleryUtils.saveBitmap(activity.contentResolver,
              bmap, task.title,
              fragment.getString(R.string.app_name))
      // Recycling frees the pixels, so the bitmap must not be used after the save.
      bmap.recycle()
      val value = result
      callback.onSuccess(value)
      return
    }

    if (AppConfig.useNewPaintingFlow()) {
      val path = task.getExecutedPath(activity)
      val options = BitmapFactory.Options()
      // A mutable bitmap is needed because addWatermark may draw onto it.
      options.inMutable = true
      bmap = BitmapFactory.decodeFile(path, options)!!
    } else {
      // The copy is mutable ARGB_8888, so watermarking changes the copy and leaves the task's own
      // finished image as it was.
      bmap = task.getFinishImage(activity)?.copy(Bitmap.Config.ARGB_8888, true)!!
    }
    if (fragment.ivWaterMark.visibility != View.GONE) {
      WatermarkUtils.addWatermark(activity, bmap, fragment.watermarkConfig)
    }
    val result = GalleryUtils.saveBitmap(activity.contentResolver,
            bmap, task.title,
            fragment.getString(R.string.app_name))
    bmap.recycle()
    val value = result
    // Only this path logs how long it took.
    LogUtils.debug(PlaybackFragment.TAG, "downloadFinishedImage take " + (System.currentTimeMillis() - startMs) + " ms")
    callback.onSuccess(value)
  }
}
