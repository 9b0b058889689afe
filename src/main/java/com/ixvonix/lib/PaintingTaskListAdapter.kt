package com.ixvonix.lib

import android.content.Context
import android.graphics.BitmapFactory
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.paging.PagedList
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
    var actionListener: OnTaskActionListener? = null
    /** The tasks shown until a list is submitted. */
    @JvmField
    val items: ArrayList<PaintingTaskBrief> = ArrayList()
    private var tasks: List<PaintingTaskBrief?> = items

    abstract val isTabletLayout: Boolean

    /** A recommend list (the finish screen's) rather than a catalogue list. */
    open fun isRecommendList(): Boolean = false

    open fun submitList(pagedList: PagedList<PaintingTaskBrief>) {
        tasks = pagedList
        notifyDataSetChanged()
    }

    open fun submitOriginList(originList: List<PaintingTaskBrief>) {
        tasks = originList
    }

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
        val task = getTaskAt(position) ?: return
        if (viewHolder !is TaskBriefViewHolder) return
        val preview = task.getPreview(false, false)
        if (preview != null) {
            try {
                hostContext.assets.open(preview).use {
                    viewHolder.previewImageView.setImageBitmap(BitmapFactory.decodeStream(it))
                }
            } catch (e: java.io.IOException) {
                viewHolder.previewImageView.setImageDrawable(null)
            }
        }
        viewHolder.setSelectedState(task.isSelected)
        viewHolder.setProgressState(task.percentage, 0, false)
        viewHolder.previewImageView.setOnClickListener(PaintingTaskClickListener(position, viewHolder, task, this))
    }

    /** The width of a cell as first laid out (DispatchRunnable4 8 reads it off the bound cell). */
    @JvmField
    var initialBindCount = 0
}
