package com.ixvonix.lib

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.norsalix.art.model.PaintingTaskBrief
import org.json.JSONObject

/**
 * The tasks of one source (an event's task set in assets/events/event_tasks.json), in catalogue order;
 * an empty source lists every task of the catalogue. For the store, a theme's gallery of tasks: no gallery
 * is shipped in the catalogue, so it loads empty. The recommend lists (finish screen, long-press dialog) take
 * the catalogue's tasks other than the one just finished or pressed.
 */
class TaskViewModel @JvmOverloads constructor(
    application: Application,
    val galleryKey: String = "",
    val source: String = ""
) : AndroidViewModel(application) {

    val allTasks: LiveData<List<PaintingTaskBrief>> by lazy { MutableLiveData(loadTasks(application)) }
    private val gallery = MutableLiveData<LoadResult>()

    fun getGalleryData(): LiveData<LoadResult> {
        if (gallery.value == null) gallery.value = LoadResult(LoadStatus.ERROR, null)
        return gallery
    }

    /** Read off the main thread; an unreadable catalogue gives an empty list. */
    fun getRecommendTasks(taskId: String): LiveData<List<PaintingTaskBrief>> {
        val result = MutableLiveData<List<PaintingTaskBrief>>()
        Thread {
            val tasks = try {
                getApplication<Application>().assets.open("search/tasks.json").use { input ->
                    val array = JSONObject(String(input.readBytes(), Charsets.UTF_8)).getJSONArray("tasks")
                    (0 until array.length()).map { PaintingTaskBrief.fromJson(array.getJSONObject(it)) }
                }
            } catch (e: Exception) {
                emptyList()
            }
            result.postValue(tasks.filter { it.id != taskId })
        }.start()
        return result
    }

    private fun loadTasks(application: Application): List<PaintingTaskBrief> {
        val ids = if (source.isEmpty()) {
            JSONObject(application.assets.open("search/tasks.json").bufferedReader().use { it.readText() })
                .getJSONArray("tasks").let { array -> (0 until array.length()).map { array.getJSONObject(it).getString("id") } }
        } else {
            JSONObject(application.assets.open("events/event_tasks.json").bufferedReader().use { it.readText() })
                .optJSONArray(source)?.let { array -> (0 until array.length()).map { array.getString(it) } } ?: emptyList()
        }
        return ids.mapNotNull { EventRepository.getTaskBrief(it) }
    }

    /** Loads the task list again (a posted refresh of the list, DispatchRunnable 14). */
    fun refresh() {
        (allTasks as MutableLiveData).value = loadTasks(getApplication())
    }
}
