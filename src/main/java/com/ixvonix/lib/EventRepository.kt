package com.ixvonix.lib

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.norsalix.art.model.EventItem
import com.norsalix.art.model.EventItemList
import com.norsalix.art.model.ExecuteStatus
import com.norsalix.art.model.PaintingTask
import com.norsalix.art.model.PaintingTaskBrief
import org.json.JSONArray
import org.json.JSONObject
import java.util.Calendar
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.Executors

/** Tasks of the catalogue shipped in assets/search/tasks.json, with their painting state kept on the device. */
class EventRepository {

  /** Told whether a task operation (delete, restart) succeeded. */
  interface TaskOperationListener {
    fun onResult(success: Boolean)
  }

  /** The app's event store: the finished-task count, task progress, and the tracker that refreshes both. */
  class EventCache {
    /**
     * Number of tasks in Done state, set by Tracker.refresh.
     */
    val countData = MutableLiveData<Int>()
    val progress = Progress()
    val tracker = Tracker(this)

    /**
     * Runs after the fields above exist. refresh sets LiveData.value, so the store must first be
     * made on the main thread.
     */
    init {
      tracker.refresh()
    }

    /** Loads the catalogue event [key] off the main thread: LOADING, then SUCCESS with the event, ERROR when it fails. */
    fun load(key: String): LiveData<Resource<EventItem>> {
      // Starts at loading; EventJob posts the final state.
      val result = MutableLiveData<Resource<EventItem>>(Resource.loading())
      val job = EventJob(key, result) {
        // Runs on the loader pool. An unknown key throws and comes back as an error resource.
        val item = events(Analytics.appContext).firstOrNull { it.id == key } ?: throw NoSuchElementException("no event $key")
        // Cached by key before the result is posted.
        loadedEvents[key] = item
        item
      }
      // A second load of the same key replaces this entry. The earlier job still runs and posts to
      // its own LiveData.
      jobs[key] = job
      loader.execute(job)
      return result
    }

    /** Keeps on the device which tasks were tapped from each source (a theme, a list). */
    fun recordClick(source: String, taskId: String) {
      val key = "prefClickedTaskIds_$source"
      // Stores a new set each time. Example: {a} plus b stores {a, b}; a repeated id leaves it
      // unchanged.
      PrefsUtils.putStringSet(Analytics.appContext, key, PrefsUtils.getStringSet(Analytics.appContext, key) + taskId)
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
        // Compared by name, since the store keeps ExecuteStatus names as strings.
        cache.countData.value = states.count { it.status == ExecuteStatus.Done.name }
      }
    }

    /** How many tasks of the event [id] (its task set in assets/events/event_tasks.json) the user has finished. */
    fun getCompleteCount(id: String): Int {
      // Reads the file on every call. An event with no entry in it counts 0.
      val taskIds = JSONObject(Analytics.appContext.assets.open("events/event_tasks.json").bufferedReader().use { it.readText() })
        .optJSONArray(id)?.let { array -> (0 until array.length()).map { array.getString(it) } } ?: return 0
      val done = ExecuteStateStore.getStatesByStatus(ExecuteStatus.Done).map { it.taskId }.toSet()
      // Example: a set of [a, b, c] with a and c done gives 2. A repeated id in the set counts
      // each time.
      return taskIds.count { it in done }
    }
  }

  companion object {
    /**
     * Read on first use, then kept for the life of the process.
     */
    private var catalogue: JSONArray? = null

    /** The event store, made on first use. */
    @JvmField
    val storeLazy: Lazy<EventCache> = lazy { EventCache() }

    private fun catalogue(context: Context): JSONArray {
      // A missing file or bad JSON throws to the caller, and nothing is cached then.
      return catalogue ?: JSONObject(context.assets.open("search/tasks.json").bufferedReader().use { it.readText() })
        .getJSONArray("tasks").also { catalogue = it }
    }

    /** The cached brief of a catalogue task, null when the catalogue has no such task. */
    @JvmStatic
    fun getTaskBrief(id: String): PaintingTaskBrief? {
      // Linear scan in which the first entry with the id wins.
      val items = catalogue(Analytics.appContext)
      for (i in 0 until items.length()) {
        val item = items.getJSONObject(i)
        if (item.getString("id") == id) {
          return PaintingTaskBrief.fromJson(item).apply {
            // An absent key gives null rather than false.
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
            // The same execute_state store as ExecuteStateStore; no entry means None.
            val status = context.getSharedPreferences("execute_state", 0).getString(id, null)
            // valueOf throws on a stored name that is not an ExecuteStatus.
            executeStatus = if (status != null) ExecuteStatus.valueOf(status) else ExecuteStatus.None
          }
        }
      }
      return null
    }

    /**
     * Read on first use, then kept.
     */
    private var events: List<EventItem>? = null

    /**
     * Cached pool: each load gets a thread, and idle threads are reused.
     */
    private val loader = Executors.newCachedThreadPool()

    /** The event loads still running, by event key (EventCache.load adds them, they leave when done). */
    @JvmField
    val jobs = ConcurrentHashMap<String, EventJob>()

    /** The events EventCache.load has read, by event key. */
    @JvmField
    val loadedEvents = ConcurrentHashMap<String, EventItem>()

    /** Every event of the catalogue shipped in assets/events/events.json, in its order. */
    private fun events(context: Context): List<EventItem> {
      return events ?: JSONObject(context.assets.open("events/events.json").bufferedReader().use { it.readText() })
        .getJSONArray("events").let { array -> (0 until array.length()).map { EventItem.fromJson(array.getJSONObject(it)) } }
        .also { events = it }
    }

    /** "yyyy/M/d" as yyyyMMdd, so dates compare as numbers. */
    private fun dayNumber(date: String): Int {
      val parts = date.split("/").map { it.toInt() }
      // Month and day take two digits each. Example: year y, month 12, day 5 gives y*10000 + 1205,
      // so number order is day order. A part that is not a number throws.
      return parts[0] * 10000 + parts[1] * 100 + parts[2]
    }

    private fun today(): Int {
      val calendar = Calendar.getInstance()
      // Calendar months start at 0, hence the +1. The device clock and time zone decide the day.
      return calendar.get(Calendar.YEAR) * 10000 + (calendar.get(Calendar.MONTH) + 1) * 100 + calendar.get(Calendar.DAY_OF_MONTH)
    }

    /**
     * Both ends are inclusive: an event runs on its start day and on its end day.
     */
    private fun isRunning(item: EventItem, today: Int) = dayNumber(item.startDate) <= today && today <= dayNumber(item.endDate)

    /** Every started event, running or ended (an event that starts later is in no list). */
    @JvmField
    val startedEvents = MutableLiveData<Resource<EventItemList>>()

    @JvmField
    val runningEvents = MutableLiveData<Resource<EventItemList>>()

    @JvmField
    val endedEvents = MutableLiveData<Resource<EventItemList>>()

    @JvmField
    val eventSyncController = SyncController()

    /** Reloads the event lists from the catalogue (on the main thread). */
    class SyncController {
      fun sync() {
        // Only startedEvents shows loading. The other two keep their last value until the end.
        startedEvents.value = Resource.loading()
        val all = try {
          events(Analytics.appContext)
        } catch (e: Exception) {
          // A failed read gives all three lists the same error.
          val error = Resource.error<EventItemList>(e.message)
          startedEvents.value = error
          runningEvents.value = error
          endedEvents.value = error
          return
        }
        val today = today()
        // Events that start after today are in no list.
        val started = all.filter { dayNumber(it.startDate) <= today }
        runningEvents.value = Resource.success(EventItemList(started.filter { isRunning(it, today) }))
        endedEvents.value = Resource.success(EventItemList(started.filter { !isRunning(it, today) }))
        // Set last, after the running and ended lists.
        startedEvents.value = Resource.success(EventItemList(started))
      }
    }

    private const val RECOMMENDED_IDS = "recommended_event_ids"

    /** Keeps on the device that an event was shown as the recommendation. */
    private fun recordRecommended(id: String) {
      PrefsUtils.putStringSet(Analytics.appContext, RECOMMENDED_IDS, PrefsUtils.getStringSet(RECOMMENDED_IDS) + id)
    }

    /**
     * All three kinds share one record, so recommending through any of them marks the event as
     * shown.
     */
    fun recordCardEvent(id: String) = recordRecommended(id)

    fun recordPuzzleEvent(id: String) = recordRecommended(id)

    fun recordBadgeEvent(id: String) = recordRecommended(id)

    /** The first running event not yet recommended; when all were, the first running one; null when none runs. */
    fun recommendEvent(): EventItem? {
      val today = today()
      val running = events(Analytics.appContext).filter { isRunning(it, today) }
      val shown = PrefsUtils.getStringSet(RECOMMENDED_IDS)
      // Example: with a and b running and a already shown, gives b. With both shown, gives a
      // again.
      return running.firstOrNull { it.id !in shown } ?: running.firstOrNull()
    }

    /** The tasks of event [key]'s task set (assets/events/event_tasks.json), in catalogue order. */
    fun eventTaskBriefs(key: String): List<PaintingTaskBrief> {
      val sets = JSONObject(Analytics.appContext.assets.open("events/event_tasks.json").bufferedReader().use { it.readText() })
      val ids = sets.optJSONArray(key) ?: return emptyList()
      // Ids the catalogue lacks are dropped. A key missing from the file gives an empty list.
      return (0 until ids.length()).mapNotNull { getTaskBrief(ids.getString(it)) }
    }

    /** Whether the catalogue's event of this kind runs today (false when the catalogue has none). */
    fun isEventRunning(event: com.norsalix.art.model.Event): Boolean =
      events(Analytics.appContext).firstOrNull { it.event == event }?.let { isRunning(it, today()) } ?: false

  
    /** The event list loader, made on first use. */
    @JvmField
    val eventListLoader: Lazy<EventListLoader> = lazy { EventListLoader() }

    /** Every event of the catalogue, in its order. */
    @JvmStatic
    fun allEvents(context: Context): List<EventItem> = events(context)
  }
}
