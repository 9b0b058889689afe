/*
 * A RecyclerView that forces a horizontal linear layout. Once startAutoScroll is called, it
 * scrolls 2 pixels right on every animation frame, because the step runnable reposts itself.
 */
package com.norsalix.art.view

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/** A horizontal list that scrolls itself along, a little every frame, once started. */
class AutoScrollRecyclerView(context: Context, attrs: AttributeSet?) : RecyclerView(context, attrs) {
    init {
        layoutManager = LinearLayoutManager(context, HORIZONTAL, false)
    }

    private val step = object : Runnable {
        override fun run() {
            scrollBy(2, 0)
            postOnAnimation(this)
        }
    }

    companion object {
        fun startAutoScroll(view: AutoScrollRecyclerView?) {
            // Removing any queued step first keeps a repeated start from running two loops and
            // doubling the speed.
            view?.removeCallbacks(view.step)
            view?.postOnAnimation(view.step)
        }
    }
}

