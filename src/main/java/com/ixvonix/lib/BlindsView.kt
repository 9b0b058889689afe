/*
 * Draws eight slats down the view's height, each filling 80% of its step so a gap shows between
 * them.
 */
package com.ixvonix.lib

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

/** The closed blinds over today's picture: horizontal slats until the gift is opened. */
class BlindsView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {
    private val paint = Paint().apply { color = Color.parseColor("#C9B79C") }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // For height 400: step 50, slats 0–40, 50–90 … 350–390; at height 0 the loop never runs
        // and nothing is drawn.
        val slat = height / 8f
        var top = 0f
        while (top < height) {
            canvas.drawRect(0f, top, width.toFloat(), top + slat * 0.8f, paint)
            top += slat
        }
    }
}
