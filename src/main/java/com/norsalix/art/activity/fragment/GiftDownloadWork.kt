/*
 * Decodes a bundled asset picture, saves it to the gallery under the app's name, then toasts
 * success or failure. Only the toast switches to the main dispatcher; reading and saving run on
 * the caller's dispatcher.
 */
package com.norsalix.art.activity.fragment

import android.graphics.BitmapFactory
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.coloring.pages.color.games.by.number.R
import com.ixvonix.lib.GalleryUtils
import com.ixvonix.lib.ToastUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Saves the constellation event's gift picture (assets/events/constellations_gift.png) to the gallery, then tells the user. */
class GiftDownloadWork(private val activity: AppCompatActivity) {

  companion object {
    /**
     * GiftShareWork reads the same asset.
     */
    const val GIFT_ASSET = "events/constellations_gift.png"
  }

  suspend fun run(scope: CoroutineScope) {
    // Any exception while opening, decoding or saving yields false, so the user gets the failure
    // toast instead of a crash.
    val saved = try {
      val bitmap = activity.assets.open(GIFT_ASSET).use { BitmapFactory.decodeStream(it) }
      GalleryUtils.saveBitmap(activity.contentResolver, bitmap, "constellations_gift", activity.getString(R.string.app_name))
      true
    } catch (e: Exception) {
      false
    }
    withContext(Dispatchers.Main) {
      ToastUtils.makeText(
        activity, if (saved) R.string.task_detail_saved else R.string.toast_message_download_fail, Toast.LENGTH_SHORT
      ).show()
    }
  }
}
