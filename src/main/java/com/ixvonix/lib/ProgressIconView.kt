/*
 * Draws a blue ring segment over the image that starts at the top and sweeps clockwise in
 * proportion to the stored progress. Each setProgress call stores the value and invalidates the
 * view, so onDraw runs again with it.
 */
package com.ixvonix.lib

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

/** A ring that shows how far a picture is painted. */
class ProgressIconView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatImageView(context, attrs) {
    private var progressValue = 0
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = 4f
        color = Color.parseColor("#3D7BE0")
    }

    fun setProgress(progress: Int) {
        progressValue = progress
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val inset = paint.strokeWidth
        // Insetting the rectangle by the stroke width keeps the 4-pixel stroke inside the view. A
        // progress of 25 sweeps 25 * 3.6 = 90 degrees, a quarter ring from the -90 start at the
        // top, and 100 closes the circle.
        canvas.drawArc(RectF(inset, inset, width - inset, height - inset), -90f, progressValue * 3.6f, false, paint)
    }
}
