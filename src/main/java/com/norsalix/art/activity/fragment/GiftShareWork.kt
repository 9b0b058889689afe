/*
 * Copies the same asset picture into the cache directory, then on the main thread opens the share
 * sheet for that copy, or toasts a failure if the copy threw.
 */
package com.norsalix.art.activity.fragment

import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.coloring.pages.color.games.by.number.R
import com.ixvonix.lib.ShareHelper
import com.ixvonix.lib.ToastUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File

/** Shares the constellation event's gift picture: copied into the cache, then offered through the share sheet. */
class GiftShareWork(private val activity: AppCompatActivity) {

  suspend fun run(scope: CoroutineScope) {
    val file = try {
      // The cache file has a fixed name, so each share overwrites the previous copy.
      File(activity.cacheDir, "constellations_gift.png").also { file ->
        activity.assets.open(GiftDownloadWork.GIFT_ASSET).use { input -> file.outputStream().use { input.copyTo(it) } }
      }
    } catch (e: Exception) {
      // null marks a failed copy; the main-thread block branches on it.
      null
    }
    withContext(Dispatchers.Main) {
      if (file != null) {
        ShareHelper.shareImage(activity, file, "constellations_gift")
      } else {
        ToastUtils.makeText(activity, R.string.toast_message_share_fail, Toast.LENGTH_SHORT).show()
      }
    }
  }
}
