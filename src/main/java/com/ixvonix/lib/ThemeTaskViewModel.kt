package com.ixvonix.lib

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.paging.PagedList
import androidx.paging.PositionalDataSource
import com.norsalix.art.model.ExecuteStatus
import com.norsalix.art.model.PaintingTaskBrief
import com.norsalix.art.repository.ThemeRepository
import java.util.concurrent.Executor

/**
 * The tasks of one theme (the theme catalogue's "tasks") with their painting states, read off the main thread as a paged list;
 * [isLoading] is true while a read runs. [source] is where the list's clicks are recorded from.
 */
class ThemeTaskViewModel(application: Application, val themeId: String, val sourceType: Int) : AndroidViewModel(application) {
    @JvmField
    val source: String = themeId

    @JvmField
    val isLoading: Lazy<MutableLiveData<Boolean>> = lazy { MutableLiveData<Boolean>() }

    private val taskList = MutableLiveData<PagedList<PaintingTaskBrief>>()

    init {
        refresh(themeId.isNotEmpty())
    }

    fun getTaskList(): LiveData<PagedList<PaintingTaskBrief>> = taskList

    /** Reads the theme's tasks again (none without a theme). */
    fun refresh(hasTheme: Boolean) {
        isLoading.value.value = true
        Thread {
            val tasks = if (hasTheme) ThemeRepository(getApplication()).loadThemeTasks(themeId) else emptyList()
            val states = ExecuteStateStore.getAll().associate { it.taskId to it.status }
            tasks.forEach { task -> states[task.id]?.let { task.executeStatus = ExecuteStatus.valueOf(it) } }
            taskList.postValue(pagedListOf(tasks))
            isLoading.value.postValue(false)
        }.start()
    }

    /** Keeps on the device that the task was opened from this theme. */
    fun markTaskOpened(taskId: String) {
        PrefsUtils.putStringSet(getApplication(), OPENED_IDS, PrefsUtils.getStringSet(getApplication(), OPENED_IDS) + taskId)
    }

    private fun pagedListOf(list: List<PaintingTaskBrief>): PagedList<PaintingTaskBrief> {
        val config = PagedList.Config.Builder()
            .setPageSize(PAGE_SIZE)
            .setInitialLoadSizeHint(maxOf(list.size, PAGE_SIZE))
            .setEnablePlaceholders(false)
            .build()
        val direct = Executor { it.run() }
        return PagedList.Builder(ListSource(list), config).setNotifyExecutor(direct).setFetchExecutor(direct).build()
    }

    private class ListSource(private val list: List<PaintingTaskBrief>) : PositionalDataSource<PaintingTaskBrief>() {
        override fun loadInitial(params: LoadInitialParams, callback: LoadInitialCallback<PaintingTaskBrief>) {
            val start = computeInitialLoadPosition(params, list.size)
            callback.onResult(list.subList(start, start + computeInitialLoadSize(params, start, list.size)), start, list.size)
        }

        override fun loadRange(params: LoadRangeParams, callback: LoadRangeCallback<PaintingTaskBrief>) {
            callback.onResult(list.subList(params.startPosition, minOf(params.startPosition + params.loadSize, list.size)))
        }
    }

    companion object {
        private const val PAGE_SIZE = 30
        private const val OPENED_IDS = "prefThemeOpenedTaskIdSet"
    }
}
