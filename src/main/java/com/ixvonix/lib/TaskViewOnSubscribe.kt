package com.ixvonix.lib

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Rect
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe

/**
 * Renders the part of the picture a view of width x height shows at this scale and offset: the
 * source region under the view, decoded at a sample size near the scale.
 */
class TaskViewOnSubscribe(
    private val renderer: SectionRenderer,
    private val scale: Float,
    private val x: Float,
    private val width: Int,
    private val y: Float,
    private val height: Int
) : ObservableOnSubscribe<Bitmap> {
    override fun subscribe(emitter: ObservableEmitter<Bitmap>) {
        val decoder = renderer.regionDecoder
        val left = (-x / scale).toInt().coerceAtLeast(0)
        val top = (-y / scale).toInt().coerceAtLeast(0)
        val right = ((width - x) / scale).toInt().coerceAtMost(decoder.width)
        val bottom = ((height - y) / scale).toInt().coerceAtMost(decoder.height)
        if (right > left && bottom > top && !emitter.isDisposed) {
            val options = BitmapFactory.Options()
            var sample = 1
            while (sample * 2 <= 1f / scale) sample *= 2
            options.inSampleSize = sample
            val bitmap = decoder.decodeRegion(Rect(left, top, right, bottom), options)
            if (bitmap != null) emitter.onNext(bitmap)
        }
        emitter.onComplete()
    }
}
