/*
 * Keeps a full list of tasks and shows a few of them as equal-width images decoded from app
 * assets. setTaskList replaces the full list and shows its head. showTasks rebuilds the child
 * views for whatever list it gets. A Timer runs StoreBannerRefreshTask from resume to pause, so
 * the view must be registered as an observer of a lifecycle for refreshing to happen.
 */
package com.norsalix.art.view

import android.content.Context
import android.graphics.BitmapFactory
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.ixvonix.lib.StoreBannerRefreshTask
import com.norsalix.art.model.PaintingTaskBrief
import java.util.Timer

/**
 * The store's banner of pictures: shows a few of the app's tasks and, while its screen is resumed,
 * swaps in another random few every few seconds (StoreBannerRefreshTask).
 */
class StoreBannerView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs), DefaultLifecycleObserver {

    companion object {
        const val defaultValue = 0
        const val SHOWN_COUNT = 3
        /**
         * Used both as the delay before the first refresh and as the period between refreshes.
         */
        const val REFRESH_INTERVAL_MS = 3000L
    }

    /** Every task the banner may show. */
    @JvmField
    val tasks: MutableList<PaintingTaskBrief> = ArrayList()

    /** The tasks shown now. */
    var shownTasks: List<PaintingTaskBrief> = emptyList()
        private set

    private var timer: Timer? = null

    fun setTaskList(list: List<PaintingTaskBrief>) {
        tasks.clear()
        tasks.addAll(list)
        // A list shorter than SHOWN_COUNT is shown whole, and an empty list leaves the banner
        // empty.
        showTasks(tasks.take(SHOWN_COUNT))
    }

    fun showTasks(list: List<PaintingTaskBrief>) {
        shownTasks = list
        removeAllViews()
        for (task in list) {
            val image = ImageView(context)
            image.contentDescription = task.name
            // The asset URL prefix is stripped to get a path inside assets; a path without the
            // prefix is tried as it is. A failed open or decode is swallowed by runCatching and
            // leaves that image blank.
            task.preview?.removePrefix("file:///android_asset/")?.let { path ->
                runCatching { context.assets.open(path).use { image.setImageBitmap(BitmapFactory.decodeStream(it)) } }
            }
            addView(image, LayoutParams(0, LayoutParams.MATCH_PARENT, 1f))
        }
    }

    override fun onResume(owner: LifecycleOwner) {
        timer = Timer().apply { schedule(StoreBannerRefreshTask(this@StoreBannerView), REFRESH_INTERVAL_MS, REFRESH_INTERVAL_MS) }
    }

    override fun onPause(owner: LifecycleOwner) {
        timer?.cancel()
        timer = null
    }
}
