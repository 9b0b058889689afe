/*
 * Shows a grid of daily painting tasks in a RecyclerView, split by month. submitOriginList filters
 * the incoming tasks into items2 and adds null cells so each month starts on a new row.
 * getItemViewType reads items2 through getTaskAt and picks one of three holders: a today card for
 * position 0, a date cell, or a hidden filler for nulls. bindViewHolderContent then sets the day
 * and month labels on date cells, comparing each cell with the one before it.
 */
package com.ixvonix.lib

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.coloring.pages.color.games.by.number.R
import com.norsalix.art.model.PaintingTaskBrief
import com.ixvonix.lib.PaintingTaskListAdapter.OnTaskActionListener
import java.util.Calendar
import kotlin.math.roundToInt

/**
 * spanCount must match the grid's column count, because the month padding in submitOriginList
 * counts in multiples of it.
 */
class DailyDetailAdapter(private val context: Context, private val spanCount : Int) :
    PaintingTaskListAdapter(context, false, false, false, false, true, 0, false, 0, null, false) {

    /**
     * Holds the list the grid actually shows: kept tasks with null padding cells between them.
     * getItemCount and getTaskAt read this list, not the one passed to super.
     */
    private val items2 = ArrayList<PaintingTaskBrief?>()

    class DateViewHolder(view: View, actionListener: OnTaskActionListener?, record: LinkedHashSet<Int>) :
        TaskBriefViewHolder(view, actionListener, 0) {
        // This is the adapter's own set, handed to every DateViewHolder, so a position added by
        // any holder goes into the same single set.
        val shownPositions = record
        val dayLabel: AppCompatTextView = view.findViewById(R.id.tv_date_label)
        val monthLabel: AppCompatTextView = view.findViewById(R.id.tv_month)
        override fun setProgressState(taskState: Int, progressPercentage: Int, animated: Boolean) {
        }
    }

    class TodayViewHolder(view : View, actionListener: OnTaskActionListener?) : TaskBriefViewHolder(view, actionListener, 0) {
        val layoutItem: View

        init {
            val cardPreviewContainer = view.findViewById<CardView>(R.id.card_preview_container)
            val previewCard = view.findViewById<CardView>(R.id.preview_card)
            val layoutItem = view.findViewById<View>(R.id.layout_item)
            val ivTodayLabel = view.findViewById<AppCompatImageView>(R.id.iv_today_label)
            val tvCountdownTimeTitle = view.findViewById<AppCompatTextView>(R.id.tv_countdown_time_name)
            val tvCountdownTimeValue = view.findViewById<AppCompatTextView>(R.id.tv_countdown_time_value)
            this.layoutItem = layoutItem
            ivTodayLabel.visibility = View.VISIBLE
            previewCard.setCardBackgroundColor(
                ContextCompat.getColor(
                    view.context,
                    R.color.module_daily_color
                )
            )
            // The view is looked up without a null check, so the 4dp margins are set only when the
            // inflated layout contains this container.
            if (cardPreviewContainer!=null){
                val layoutParams = cardPreviewContainer.layoutParams as ViewGroup.MarginLayoutParams
                val changeWidth =
                    PixelUtils.dpToPx(
                        4f
                    ).roundToInt()
                val margins = layoutParams.apply {
                    this.setMargins(changeWidth,changeWidth,changeWidth,changeWidth)
                }
                cardPreviewContainer.layoutParams = margins
            }
        }

        override fun setVideoAdVisible(visible: Boolean) {
        }
        override fun setProgressState(taskState: Int, progressPercentage: Int, animated: Boolean) {
        }
    }

    class HiddenViewHolder(view: View, actionListener: OnTaskActionListener?) : TaskBriefViewHolder(view, actionListener, 0) {
        init {
            view.visibility = View.GONE
        }
    }


    override fun getItemCount(): Int {
        return items2.size
    }

    override fun getItemViewType(position: Int): Int {
        // Only the first cell can become the today card, and only if its date is the current
        // device date. Otherwise it falls through to the null check below like any other cell.
        if (position == 0 && getTaskAt(0).isToday() ) return 1
        // Padding cells, and positions outside items2 (where getTaskAt returns null), get type 0
        // and a hidden holder. Real tasks get type 2.
        return when (getTaskAt(position) == null) {
            true -> 0
            else -> 2
        }
    }

    private fun PaintingTaskBrief?.isToday(): Boolean {
        if (this == null) return false
        // Year, month and day are stored as strings and parsed with toInt. A missing part makes
        // the task not count as today.
        val year = dateYear?.toInt() ?: return false
        val month = dateMonth?.toInt() ?: return false
        val day = dateDay?.toInt() ?: return false
        val calendar = Calendar.getInstance()
        // Calendar.MONTH counts from zero, so a stored month of "3" matches Calendar.MONTH value
        // 2.
        return year == calendar.get(Calendar.YEAR) &&
                month == calendar.get(Calendar.MONTH) + 1 &&
                day == calendar.get(Calendar.DAY_OF_MONTH)
    }



    override fun bindViewHolderContent(viewHolder: RecyclerView.ViewHolder, position: Int) {
        super.bindViewHolderContent(viewHolder, position)
        when (viewHolder) {
            is TodayViewHolder -> {

            }
            is DateViewHolder -> {
                // Positions 0 and 1 always show the month. A cell just after padding also shows
                // it, because the previous cell is null and null never equals a real month.
                val firstInCurrentMonth = if (position < 2) {
                    true
                } else {
                    getTaskAt(position)?.dateMonth != getTaskAt(position - 1)?.dateMonth
                }

                val month = getTaskAt(position)?.dateMonth
                val date = getTaskAt(position)?.dateDay
                if (month == null || date == null) {
                    viewHolder.dayLabel.visibility = View.GONE
                    viewHolder.monthLabel.visibility = View.GONE
                } else {
                    if (!StringUtils.isEmpty(date)) {
                        viewHolder.dayLabel.text = date
                        viewHolder.dayLabel.visibility = View.VISIBLE
                    } else {
                        viewHolder.dayLabel.visibility = View.GONE
                    }

                    if (firstInCurrentMonth) {
                        try {
                            // Records the holder's position in the shared set each time a month
                            // label is about to be shown.
                            viewHolder.shownPositions.add(viewHolder.position)
                            val arr =
                                viewHolder.itemView.context.resources.getStringArray(R.array.month)
                            // The month array is indexed from zero, so "3" reads entry 2. If the
                            // value is not a number or falls outside the array, the exception is
                            // caught below and the label is hidden.
                            viewHolder.monthLabel.text = arr[month.toInt().minus(1)]
                            viewHolder.monthLabel.visibility = View.VISIBLE
                        } catch (e: Exception) {
                            viewHolder.monthLabel.visibility = View.GONE
                        }
                    } else {
                        viewHolder.monthLabel.visibility = View.GONE
                    }
                }

            }
            is HiddenViewHolder -> {

            }
        }
    }

    /**
     * Any index outside items2, including -1, gives null instead of throwing.
     */
    override fun getTaskAt(adapterPosition : Int): PaintingTaskBrief?{
        return try {
            items2[adapterPosition]
        }catch (e : IndexOutOfBoundsException){
            null
        }

    }
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        lateinit var holder : RecyclerView.ViewHolder
        when(viewType){
            1 -> holder = TodayViewHolder(LayoutInflater.from(context).inflate(R.layout.layout_module_daily_detail_today,parent,false),actionListener)
            2 -> holder = DateViewHolder(LayoutInflater.from(context).inflate(R.layout.layout_module_daily_detail_item,parent,false),actionListener,shownPositions)
            else -> holder = HiddenViewHolder(LayoutInflater.from(context).inflate(R.layout.layout_module_daily_detail_item,parent,false),actionListener)
        }
        return holder
    }

    private var shownPositions: LinkedHashSet<Int> = LinkedHashSet<Int>()
    override val isTabletLayout: Boolean
        get() = false

    override fun submitOriginList(originList: List<PaintingTaskBrief>) {
        super.submitOriginList(originList)
        items2.clear()
        // Only items passing beforeOrToday are kept. The first kept item is added without
        // padding.
        originList.forEachIndexed { index, originItem ->
            if (originItem.beforeOrToday()) {
                // The first kept task goes in at index 0 with no padding, whatever its month.
                if (items2.isEmpty()) {
                    items2.add(originItem)
                } else {
                    // This compares with the previous entry of originList, even if that entry was
                    // filtered out, not with the last task kept.
                    if (originList[index - 1].dateMonth != originItem.dateMonth) {
                        // pad with empty cells so that a new month starts on a new row
                        var mod = (spanCount - (items2.size - 1) % spanCount) % spanCount
                        while (mod > 0){
                            items2.add(null)
                            mod--
                        }
                    }
                    items2.add(originItem)
                }
            }
        }
        // The whole list is rebuilt, so a full data-set change is signalled rather than per-item
        // updates.
        notifyDataSetChanged()
    }

}
