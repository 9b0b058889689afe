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
            view?.removeCallbacks(view.step)
            view?.postOnAnimation(view.step)
        }
    }
}

/** The store's gallery of pictures. */
class GalleryRecyclerView(context: Context, attrs: AttributeSet?) : RecyclerView(context, attrs) {
    init {
        layoutManager = LinearLayoutManager(context, HORIZONTAL, false)
    }

    /** Shifts every item by left/right pixels. */
    class OffsetDecoration : ItemDecoration() {
        var left = 0
        var right = 0

        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: State) {
            outRect.set(left, 0, right, 0)
        }
    }
}
