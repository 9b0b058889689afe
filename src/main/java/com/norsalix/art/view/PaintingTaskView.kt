package com.norsalix.art.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.PointF
import android.util.AttributeSet
import android.view.View
import com.ixvonix.lib.SectionRenderer

/**
 * The painting canvas: the picture at a scale and offset. A redraw (DispatchRunnable 20) renders the
 * visible part of the picture off the main thread; the view draws the last render.
 */
class PaintingTaskView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {
    var sectionRenderer: SectionRenderer? = null
    /** Where the picture's top-left corner is, in view pixels. */
    val offset = PointF()
    var scale = 1f

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val renderer = sectionRenderer ?: return
        val bitmap = renderer.visibleBitmap ?: return
        // Drawn at the view's origin without offset or scale; nothing shows until a renderer has a
        // bitmap.
        canvas.drawBitmap(bitmap, 0f, 0f, null)
    }
}
