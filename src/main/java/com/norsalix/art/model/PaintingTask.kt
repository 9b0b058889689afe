package com.norsalix.art.model

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import com.ixvonix.lib.PaintingStorage
import java.io.File

/** A painting of the catalogue with the files its painting left on the device. */
class PaintingTask(val id: String) {
  var title: String = ""
  var isJigsaw: Boolean = false
  var executeStatus: ExecuteStatus = ExecuteStatus.None
  /** Where the playback video of the finished painting is downloaded from. */
  var videoUrl: String = ""

  fun getTaskDir(context: Context): File = File(PaintingStorage.getRootPath(context), id)

  /** The painted image as the painting screen saved it. */
  fun getExecutedPath(context: Context): String = File(getTaskDir(context), "executed.png").path

  /** The finished image, null when the task has none yet. */
  fun getFinishImage(context: Context): Bitmap? {
    val file = File(getTaskDir(context), "finish.png")
    return if (file.exists()) file.inputStream().use { BitmapFactory.decodeStream(it) } else null
  }
}
