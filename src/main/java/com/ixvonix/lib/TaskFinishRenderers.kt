package com.ixvonix.lib

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Rect
import com.norsalix.art.model.PaintingTask
import java.io.File

// The colouring replay, made from the task's files: the contour picture is coloured in, section by section (bands of
// the finished picture, in the order PaintingTask.getExecutedSectionList gives).

/** Draws one section (a band of the finished picture) onto [canvas]. */
private fun drawBand(canvas: Canvas, finished: Bitmap, section: Int, sections: Int) {
    // Integer division tiles the bands with no gap or overlap. For example, height 1000 and 3
    // sections give rows 0–333, 333–666 and 666–1000. section must lie in 0 until sections.
    val top = finished.height * section / sections
    val bottom = finished.height * (section + 1) / sections
    val src = Rect(0, top, finished.width, bottom)
    // The canvas is split the same way, so the band is scaled when the canvas and the finished
    // picture differ in size.
    val dstTop = canvas.height * section / sections
    val dstBottom = canvas.height * (section + 1) / sections
    canvas.drawBitmap(finished, src, Rect(0, dstTop, canvas.width, dstBottom), null)
}

/** The replay's first frame: the contour picture at [width] x [height], white where there is none. */
private fun startFrame(context: Context, task: PaintingTask, width: Int, height: Int): Bitmap {
    val frame = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
    val canvas = Canvas(frame)
    canvas.drawColor(Color.WHITE)
    val contourPath = PaintingTask.getContourImagePath(context, task.id)
    if (File(contourPath).exists()) {
        // When the contour fails to decode, the frame stays white. The contour is stretched to the
        // full frame.
        BitmapFactory.decodeFile(contourPath)?.let { canvas.drawBitmap(it, null, Rect(0, 0, width, height), null) }
    }
    return frame
}

/** The replay on the finish screen: frame by frame, into one working bitmap. */
class PaintingFrameRenderer(context: Context, private val task: PaintingTask) {
    private val sections = task.executedSectionList.size
    val originalBitmap: Bitmap = startFrame(context, task, task.width, task.height)
    /**
     * A mutable copy, so originalBitmap stays the bare contour that reset starts from.
     */
    private var working: Bitmap = originalBitmap.copy(Bitmap.Config.ARGB_8888, true)

    /** The picture with sections up to [frameId] coloured in, or null without the finished picture. */
    fun renderFrame(frameId: Int, finished: Bitmap?): Bitmap? {
        if (finished == null || sections == 0) return null
        // Bands add up in working, so every section drawn before stays coloured.
        drawBand(Canvas(working), finished, frameId, sections)
        // Returns an immutable snapshot, so the frames drawn next do not change a frame already
        // handed out.
        return working.copy(Bitmap.Config.ARGB_8888, false)
    }

    /** The replay starts again from the contour. */
    fun reset() {
        working = originalBitmap.copy(Bitmap.Config.ARGB_8888, true)
    }
}

/** The replay for the shared video: each coloured section is one frame of the encoder. */
class VideoFrameRenderer(private val task: PaintingTask, private val size: Int, private val isBlind: Boolean) {
    private var working: Bitmap? = null
    private val sections = task.executedSectionList.size

    fun setup(context: Context) {
        // Keeps the aspect ratio; coerceAtLeast avoids division by zero. For example, size 720 and
        // a 1000 x 1500 task give a height of 1080.
        val height = size * task.height / task.width.coerceAtLeast(1)
        working = startFrame(context, task, size, height.coerceAtLeast(1))
    }

    /** Colours section [step] in and adds the frame; false when there was nothing to draw. */
    fun drawSection(encoder: VideoEncoder, step: Int, finished: Bitmap?): Boolean {
        val frame = working ?: return false
        if (finished == null || sections == 0) return false
        drawBand(Canvas(frame), finished, step, sections)
        // The same bitmap is passed each time, so the encoder must take the frame's pixels before
        // the next section is drawn.
        encoder.addFrame(frame)
        return true
    }

    fun release() {
        // After release, drawSection returns false until setup runs again.
        working?.recycle()
        working = null
    }
}
