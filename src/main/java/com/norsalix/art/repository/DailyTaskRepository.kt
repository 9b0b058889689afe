package com.norsalix.art.repository

import android.content.Context
import androidx.paging.PagedList
import androidx.paging.PositionalDataSource
import com.ixvonix.lib.ExecuteStateStore
import com.norsalix.art.model.ExecuteStatus
import com.norsalix.art.model.PaintingTaskBrief
import org.json.JSONArray
import java.util.concurrent.Executor

/**
 * The daily pictures, read from the catalogue in assets (daily/daily_tasks.json: id, date
 * yyyy-MM-dd, tips), with the painting states kept on the device.
 */
class DailyTaskRepository(private val context: Context) {

    /** Every catalogue entry dated today or earlier, newest first. */
    fun loadPastTasks(): List<PaintingTaskBrief> {
        val json = context.assets.open(CATALOGUE).bufferedReader().use { it.readText() }
        val array = JSONArray(json)
        val states = ExecuteStateStore.getAll().associate { it.taskId to it.status }
        val tasks = ArrayList<PaintingTaskBrief>()
        for (i in 0 until array.length()) {
            val item = array.getJSONObject(i)
            val date = item.getString("date")
            val parts = date.split("-")
            // Month and day lose their zero padding ("03" becomes "3"); the year stays as written.
            val brief = PaintingTaskBrief(
                id = item.getString("id"),
                date = date,
                dateYear = parts[0],
                dateMonth = parts[1].toInt().toString(),
                dateDay = parts[2].toInt().toString(),
                preview = item.optString("preview").ifEmpty { null },
                todayTipsText = item.optString("tips").ifEmpty { null }
            )
            // A stored status must be an ExecuteStatus name; valueOf throws for any other.
            states[brief.id]?.let { brief.executeStatus = ExecuteStatus.valueOf(it) }
            if (brief.beforeOrToday()) {
                tasks.add(brief)
            }
        }
        // yyyy-MM-dd strings sort as dates only while zero-padded, as the catalogue writes them.
        return tasks.sortedByDescending { it.date }
    }

    /**
     * The daily page's list: today's picture first, then each month (newest first) as a header
     * entry (empty id) followed by its pictures.
     */
    fun loadDailyList(): List<PaintingTaskBrief> {
        val past = loadPastTasks()
        // With no past entries there is no leading entry and no header.
        if (past.isEmpty()) return past
        val list = ArrayList<PaintingTaskBrief>()
        // The newest entry leads without a header, even when others share its month.
        list.add(past[0])
        var month: String? = null
        for (task in past.drop(1)) {
            // A header starts whenever the month differs from the entry before: months 5, 5, 4
            // give a header, two tasks, a header, one task.
            if (task.dateMonth != month) {
                month = task.dateMonth
                list.add(PaintingTaskBrief(date = task.date, dateYear = task.dateYear, dateMonth = month))
            }
            list.add(task)
        }
        return list
    }

    /** [loadDailyList] as a paged list, loaded at once on the calling thread. */
    fun loadDailyPagedList(): PagedList<PaintingTaskBrief> = pagedListOf(loadDailyList())

    /** [loadPastTasks] as a paged list, loaded at once on the calling thread. */
    fun loadPastTaskPagedList(): PagedList<PaintingTaskBrief> = pagedListOf(loadPastTasks())

    private fun pagedListOf(list: List<PaintingTaskBrief>): PagedList<PaintingTaskBrief> {
        val config = PagedList.Config.Builder()
            .setPageSize(PAGE_SIZE)
            .setInitialLoadSizeHint(maxOf(list.size, PAGE_SIZE))
            .setEnablePlaceholders(false)
            .build()
        // Fetch and notify run right on the calling thread, so build() returns with the data in
        // place.
        val direct = Executor { it.run() }
        return PagedList.Builder(ListSource(list), config)
            .setNotifyExecutor(direct)
            .setFetchExecutor(direct)
            .build()
    }

    private class ListSource(private val list: List<PaintingTaskBrief>) : PositionalDataSource<PaintingTaskBrief>() {
        override fun loadInitial(params: LoadInitialParams, callback: LoadInitialCallback<PaintingTaskBrief>) {
            val start = computeInitialLoadPosition(params, list.size)
            val size = computeInitialLoadSize(params, start, list.size)
            callback.onResult(list.subList(start, start + size), start, list.size)
        }

        override fun loadRange(params: LoadRangeParams, callback: LoadRangeCallback<PaintingTaskBrief>) {
            val end = minOf(params.startPosition + params.loadSize, list.size)
            callback.onResult(list.subList(params.startPosition, end))
        }
    }

    companion object {
        const val CATALOGUE = "daily/daily_tasks.json"
        private const val PAGE_SIZE = 30
    }
}
