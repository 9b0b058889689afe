package com.ixvonix.lib

import android.graphics.Bitmap
import io.reactivex.functions.Consumer

/** Keeps a finished render of the visible part with the offset and scale it was made for. */
class ScaleConsumer(
    private val renderer: SectionRenderer,
    private val x: Float,
    private val y: Float,
    private val scale: Float
) : Consumer<Bitmap> {
    override fun accept(bitmap: Bitmap) {
        // A render that finishes after release is dropped, so a let-go renderer gets no bitmap
        // again.
        if (renderer.released) return
        // The bitmap and its offset and scale are kept together, so a redraw places the render
        // where it was made.
        renderer.visibleBitmap = bitmap
        renderer.visibleX = x
        renderer.visibleY = y
        renderer.visibleScale = scale
    }
}
