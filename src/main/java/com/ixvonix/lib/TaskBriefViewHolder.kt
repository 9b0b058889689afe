/*
 * Base holder for task cells: it finds the preview and the optional loading view once and offers
 * open state setters for subclasses to override.
 */
package com.ixvonix.lib

import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.coloring.pages.color.games.by.number.R
import com.ixvonix.lib.PaintingTaskListAdapter.OnTaskActionListener

/** A task cell: its preview, its loading view, and the selected / progress / video-ad states. */
open class TaskBriefViewHolder(
    itemView: View,
    val actionListener: OnTaskActionListener?,
    val holderKind: Int
) : RecyclerView.ViewHolder(itemView) {
    /**
     * Declared non-null, so a layout without iv_preview fails here with a NullPointerException;
     * animation_view may be absent.
     */
    val previewImageView: ImageView = itemView.findViewById(R.id.iv_preview)
    val loadingView: View? = itemView.findViewById(R.id.animation_view)

    open fun setSelectedState(selected: Boolean) {
        itemView.isSelected = selected
    }

    open fun setProgressState(progress: Int, durationMillis: Int, isAnimEnabled: Boolean) {
        // Only a partly painted task dims: 50 gives 0.8, while 0, 100 or anything outside 1..99
        // gives full opacity.
        previewImageView.alpha = if (progress in 1..99) 0.8f else 1f
    }

    open fun setVideoAdVisible(visible: Boolean) {
    }
}
