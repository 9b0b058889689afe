package com.ixvonix.lib

import android.content.Context
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Point
import android.graphics.drawable.BitmapDrawable
import android.view.View
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.paging.PagedList
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.coloring.pages.color.games.by.number.R
import com.norsalix.art.model.PaintingTaskBrief

/**
 * The base of the task lists: holds the submitted tasks, binds each cell's preview, selected and
 * progress state, and sends taps on a cell's preview to [actionListener] through [PaintingTaskClickListener].
 */
abstract class PaintingTaskListAdapter(
    context: Context,
    val isMine: Boolean,
    val isHorizontal: Boolean,
    val showTitle: Boolean,
    val showAuthor: Boolean = false,
    val showDate: Boolean,
    val headerCount: Int,
    val showFooter: Boolean,
    val itemMargin: Int,
    val moduleKey: String?,
    val showCategory: Boolean
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val hostContext: Context = context
    /**
     * Passed to each holder as it is created and checked on each long press; while null, long
     * presses are not consumed.
     */
    var actionListener: OnTaskActionListener? = null
    /** The tasks shown until a list is submitted. */
    @JvmField
    val items: ArrayList<PaintingTaskBrief> = ArrayList()
    /**
     * Starts as the same list as items, so changes to items show until a list is submitted; after
     * that, items is no longer displayed.
     */
    private var tasks: List<PaintingTaskBrief?> = items

    abstract val isTabletLayout: Boolean

    /** A recommend list (the finish screen's) rather than a catalogue list. */
    open fun isRecommendList(): Boolean = false

    open fun submitList(pagedList: PagedList<PaintingTaskBrief>) {
        tasks = pagedList
        notifyDataSetChanged()
    }

    /**
     * Does not notify the adapter; the caller must do that for the change to show.
     */
    open fun submitOriginList(originList: List<PaintingTaskBrief>) {
        tasks = originList
    }

    /**
     * Null for an out-of-range position or an unloaded PagedList placeholder.
     */
    open fun getTaskAt(adapterPosition: Int): PaintingTaskBrief? = tasks.getOrNull(adapterPosition)

    override fun getItemCount(): Int = tasks.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(hostContext).inflate(R.layout.layout_painting_task_brief_item_margin, parent, false)
        return TaskBriefViewHolder(view, actionListener, viewType)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        bindViewHolderContent(holder, position)
    }

    open fun bindViewHolderContent(viewHolder: RecyclerView.ViewHolder, position: Int) {
        // A null task binds nothing, so the holder keeps its earlier content.
        val task = getTaskAt(position) ?: return
        if (viewHolder !is TaskBriefViewHolder) return
        val preview = task.getPreview(false, false)
        if (preview != null) {
            try {
                hostContext.assets.open(preview.removePrefix("file:///android_asset/")).use {
                    // An undecodable stream gives a null bitmap, which clears the image.
                    viewHolder.previewImageView.setImageBitmap(BitmapFactory.decodeStream(it))
                    viewHolder.loadingView?.visibility = View.GONE
                }
            } catch (e: java.io.IOException) {
                // A missing asset clears the image but leaves the loading view as it was.
                viewHolder.previewImageView.setImageDrawable(null)
            }
        }
        // Set on every bind so a recycled cell does not keep another task's state.
        viewHolder.setSelectedState(task.isSelected)
        viewHolder.setProgressState(task.percentage, 0, false)
        // Both listeners are replaced on each bind and carry this bind's position and task.
        viewHolder.previewImageView.setOnClickListener(PaintingTaskClickListener(position, viewHolder, task, this))
        viewHolder.previewImageView.setOnLongClickListener { v -> onTaskLongPress(v, position, task) }
    }

    /** A long press: the listener's long-press start, the task's long press at the cell's centre, then its highlight. */
    private fun onTaskLongPress(v: View, position: Int, task: PaintingTaskBrief): Boolean {
        // Returning false leaves the long press unconsumed when no listener is set.
        val listener = actionListener ?: return false
        val location = IntArray(2).also { v.getLocationOnScreen(it) }
        // Screen centre of the cell: a cell at 100,200 sized 80x60 gives 140,230.
        location[0] += v.width / 2
        location[1] += v.height / 2
        // With no BitmapDrawable, an empty 1x1 bitmap is passed, so the listener always gets a
        // bitmap.
        val bitmap = ((v as? ImageView)?.drawable as? BitmapDrawable)?.bitmap ?: Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)
        listener.onLongPressStart()
        listener.onTaskLongPress(Point(location[0], location[1]), task)
        // Collecting is offered only on lists that are not the user's own.
        listener.onShowHighlight(location, task, position, !isMine, bitmap, false)
        // Consumed, so no click follows the long press.
        return true
    }

    /** The task grid: two columns (three on tablets), scrolling vertically unless told otherwise. */
    open fun createLayoutManager(vertical: Boolean, reverseLayout: Boolean): RecyclerView.LayoutManager =
        GridLayoutManager(hostContext, if (isTabletLayout) 3 else 2, if (vertical) RecyclerView.VERTICAL else RecyclerView.HORIZONTAL, reverseLayout)

    /** Even gaps between the grid's cells. */
    open fun createItemDecoration(resources: Resources): RecyclerView.ItemDecoration =
        GridSpacingDecoration(if (isTabletLayout) 3 else 2, 8, 8)

    /** The cells on screen after a scroll stops, first to last adapter position. */
    var visibleRange: IntRange = IntRange.EMPTY
        private set

    open fun onVisibleRangeChanged(first: Int, last: Int) {
        // The range is empty when last is below first, for example 5..4.
        visibleRange = first..last
    }

    /** Whether the list goes back to its top when it comes back with the last opened task first (it does when it has tasks). */
    open fun shouldRestorePosition(): Boolean = itemCount > 0

    /**
     * What a task list's host does with its cells: a tap (a jigsaw task's apart), the long-press
     * highlight (shown, toggled, moved, dismissed), collecting, and the list's own states. Only the
     * taps must be handled; the rest do nothing unless overridden.
     */
    interface OnTaskActionListener {
        fun onTaskClick(position: Int, task: PaintingTaskBrief)

        fun onJigsawClick(position: Int, task: PaintingTaskBrief)

        /** The list's empty-state button (the Halloween list's store button). */
        fun onEmptyState() {}

        fun onLongPressStart() {}

        fun onLongPressMove(x: Float, y: Float) {}

        fun onLongPressEnd() {}

        fun onTaskLongPress(point: Point, task: PaintingTaskBrief) {
            Defaults.onTaskLongPress(task, point)
        }

        fun onShowHighlight(location: IntArray, task: PaintingTaskBrief, position: Int, collectAllowed: Boolean, bitmap: Bitmap, isHint: Boolean) {}

        fun onHighlightToggle(show: Boolean, source: View?, highlight: View?) {}

        fun onHighlightDismiss(task: PaintingTaskBrief, changed: Boolean) {}

        fun onTaskCollect(task: PaintingTaskBrief) {}

        fun onScrollStart() {}

        fun onScrollStop() {}

        /** The default body of [onTaskLongPress]: a long press alone does nothing until the highlight shows. */
        object Defaults {
            fun onTaskLongPress(task: PaintingTaskBrief, point: Point) {}
        }
    }

    /** The width of a cell as first laid out (DispatchRunnable4 8 reads it off the bound cell). */
    @JvmField
    var initialBindCount = 0
}
