package com.norsalix.art.activity.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.coloring.pages.color.games.by.number.R
import com.ixvonix.lib.DailyTaskAdapter
import com.ixvonix.lib.PaintingTaskListAdapter
import com.norsalix.art.activity.PaintingTaskActivity
import com.norsalix.art.model.ExecuteStatus
import com.norsalix.art.model.PaintingTaskBrief
import com.norsalix.art.repository.DailyTaskRepository

/** The daily page: today's picture card, then the past pictures month by month (DailyTaskAdapter). */
class PaintingTaskFragment : Fragment() {
    lateinit var adapter: DailyTaskAdapter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_painting_task, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        adapter = DailyTaskAdapter(requireActivity())
        // set before the list is attached: the today card's holder takes it when it is created
        adapter.actionListener = object : PaintingTaskListAdapter.OnTaskActionListener {
            override fun onTaskClick(position: Int, task: PaintingTaskBrief) {
                startActivity(PaintingTaskActivity.newIntent(requireActivity(), task, "daily"))
            }

            // a jigsaw task opens the painting page too, as every task does in this build (TaskNavigator)
            override fun onJigsawClick(position: Int, task: PaintingTaskBrief) = onTaskClick(position, task)
        }
        // Index 0 is today's picture, which is always unlocked, even when it has not been started.
        val list = DailyTaskRepository(requireContext()).loadDailyPagedList()
        // Copied from the same list the adapter is given, so an index into it is also an adapter
        // position. The select listener scrolls by that index.
        taskBriefs = ArrayList(list)
        // a picture is open once it is today's or has been started
        adapter.unlockedDates = ArrayList(list.filterIndexed { index, task ->
            index == 0 || task.executeStatus != ExecuteStatus.None
        }.mapNotNull { it.date })
        adapter.pagedList = list
        val layoutManager = GridLayoutManager(context, SPAN_COUNT)
        layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                val type = adapter.getItemViewType(position)
                // View types 1 and 3 fill a whole row across all 3 spans. Other items take one
                // span each, three to a row.
                return if (type == 1 || type == 3) SPAN_COUNT else 1
            }
        }
        val recyclerView: RecyclerView = view.findViewById(R.id.rv_daily)
        recyclerView.layoutManager = layoutManager
        recyclerView.adapter = adapter
        adapter.submitList(list)
        // a day picked on the calendar (CalendarBottomSheet) brings its picture into view
        selectListener = TaskSelectListener { index, _ -> if (index >= 0) recyclerView.scrollToPosition(index) }
    }

    companion object {
        const val SPAN_COUNT = 3
    }

    /** Hears a daily picture picked elsewhere (the calendar): its index in [getTaskBriefs] and the picture. */
    fun interface TaskSelectListener {
        fun onTaskSelected(index: Int, brief: PaintingTaskBrief)
    }

    @JvmField
    var selectListener: TaskSelectListener? = null

    /**
     * Empty until the view has been created.
     */
    private var taskBriefs = ArrayList<PaintingTaskBrief>()

    /** The daily list as shown (today, then month headers and pictures). */
    fun getTaskBriefs(): ArrayList<PaintingTaskBrief> = taskBriefs
}
