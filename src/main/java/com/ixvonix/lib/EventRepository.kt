package com.ixvonix.lib

import android.content.Context
import androidx.lifecycle.MutableLiveData
import com.norsalix.art.model.ExecuteStatus
import com.norsalix.art.model.PaintingTask
import com.norsalix.art.model.PaintingTaskBrief
import org.json.JSONArray
import org.json.JSONObject

/** Tasks of the catalogue shipped in assets/search/tasks.json, with their painting state kept on the device. */
class EventRepository {

  /** Told whether a task operation (delete, restart) succeeded. */
  interface TaskOperationListener {
    fun onResult(success: Boolean)
  }

  /** The app's event store: the finished-task count, task progress, and the tracker that refreshes both. */
  class EventCache {
    val countData = MutableLiveData<Int>()
    val progress = Progress()
    val tracker = Tracker(this)

    init {
      tracker.refresh()
    }

    class Progress {
      /** Task id -> ExecuteStatus name, for every task the user has started. */
      @JvmField
      val data = MutableLiveData<Map<String, String>>()
    }

    class Tracker(private val cache: EventCache) {
      /** Reads the painting states kept on the device again. */
      fun refresh() {
        val states = ExecuteStateStore.getAll()
        cache.progress.data.value = states.associate { it.taskId to it.status }
        cache.countData.value = states.count { it.status == ExecuteStatus.Done.name }
      }
    }
  }

  companion object {
    private var catalogue: JSONArray? = null

    /** The event store, made on first use. */
    @JvmField
    val storeLazy: Lazy<EventCache> = lazy { EventCache() }

    private fun catalogue(context: Context): JSONArray {
      return catalogue ?: JSONObject(context.assets.open("search/tasks.json").bufferedReader().use { it.readText() })
        .getJSONArray("tasks").also { catalogue = it }
    }

    /** The cached brief of a catalogue task, null when the catalogue has no such task. */
    @JvmStatic
    fun getTaskBrief(id: String): PaintingTaskBrief? {
      val items = catalogue(Analytics.appContext)
      for (i in 0 until items.length()) {
        val item = items.getJSONObject(i)
        if (item.getString("id") == id) {
          return PaintingTaskBrief.fromJson(item).apply {
            ugcOwn = if (item.has("ugcOwn")) item.getBoolean("ugcOwn") else null
          }
        }
      }
      return null
    }

    /** The task with its painting state, null when the catalogue has no such task. */
    @JvmStatic
    fun getTask(context: Context, id: String): PaintingTask? {
      val items = catalogue(context)
      for (i in 0 until items.length()) {
        val item = items.getJSONObject(i)
        if (item.getString("id") == id) {
          return PaintingTask(id).apply {
            title = item.optString("name")
            setJigsaw(item.optBoolean("jigsaw"))
            videoUrl = item.optString("video")
            val status = context.getSharedPreferences("execute_state", 0).getString(id, null)
            executeStatus = if (status != null) ExecuteStatus.valueOf(status) else ExecuteStatus.None
          }
        }
      }
      return null
    }
  }
}
