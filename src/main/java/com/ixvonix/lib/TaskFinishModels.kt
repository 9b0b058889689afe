package com.ixvonix.lib

import android.app.Activity
import android.app.Application
import android.content.Context
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.norsalix.art.database.entity.UnlockTaskInfo
import kotlinx.coroutines.CoroutineScope
import org.json.JSONObject
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

// The task finished screen's view models and small records (kept on the device).

/** Where each picture was unlocked from, by task id. */
class TaskFinishViewModel(application: Application, val taskId: String) : AndroidViewModel(application) {
    fun recordUnlockSource(taskId: String, source: String) {
        PrefsUtils.putString(getApplication(), "prefUnlockSource_$taskId", source)
    }
}

class TaskFinishViewModelFactory(private val application: Application, private val taskId: String) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = TaskFinishViewModel(application, taskId) as T
}

/** How many pictures the user has finished. */
class TaskStatsViewModel(application: Application) : AndroidViewModel(application) {
    val statsLiveData: LiveData<Int> = MutableLiveData(PrefsUtils.getStringSet(application, "prefTaskFinishIdSet").size)
}

class TaskStatsViewModelFactory(private val application: Application) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = TaskStatsViewModel(application) as T
}

/** Today's finished pictures, for the task-completed popup. */
class TaskCompletedViewModel(application: Application) : AndroidViewModel(application) {
    val rewardLiveData = MutableLiveData<Int>()

    fun loadReward() {
        val today = TimeFormatUtils.today()
        val json = PrefsUtils.getString("prefTodayDoneTask")
        val records = try {
            com.google.gson.Gson().fromJson(json, Array<com.norsalix.art.model.TaskFinishRecord>::class.java)?.toList()
        } catch (e: Exception) {
            null
        } ?: emptyList()
        rewardLiveData.value = records.count { TimeFormatUtils.formatDate(it.finishDate, 2) == today }
    }
}

/** The pictures the user has unlocked (ids kept on the device). */
class UnlockTaskViewModel(application: Application) : AndroidViewModel(application) {
    val unlockTaskList: LiveData<List<UnlockTaskInfo>> =
        MutableLiveData(PrefsUtils.getStringSet(application, "prefUnlockTaskIdSet").map { UnlockTaskInfo(it) })
}

/** A task's state and its files' download progress. */
class TaskModel {
    val taskState = MutableLiveData<Int>()
    /** The download's progress in percent. */
    val downloadState: Lazy<LiveData<Int>> = lazyOf(MutableLiveData())

    companion object {
        const val STATE_DONE = 2
    }
}

/** A badge quest: finish its pictures to earn the badge. */
class Badge(val key: String, val title: String, val iconUrl: String, private val tasks: List<String>, private val target: Int) {
    fun taskIds(): List<String> = tasks
    fun targetCount(): Int = target
    /** The badge's pictures the user has finished so far. */
    fun finishedTaskIds(): Set<String> = PrefsUtils.getStringSet("prefBadgeFinished_$key")
    fun finishedCount(): Int = finishedTaskIds().size

    companion object {
        /** The badge quests of the catalogue in assets/badges/badges.json (none when it is missing). */
        fun loadAll(context: Context): List<Badge> {
            val json = try {
                context.assets.open("badges/badges.json").bufferedReader().use { it.readText() }
            } catch (e: Exception) {
                return emptyList()
            }
            val array = JSONObject(json).getJSONArray("badges")
            return (0 until array.length()).map { i ->
                val o = array.getJSONObject(i)
                val ids = o.getJSONArray("tasks").let { a -> (0 until a.length()).map { a.getString(it) } }
                Badge(o.getString("key"), o.optString("title"), o.optString("icon"), ids, o.optInt("target", ids.size))
            }
        }
    }
}

/** The badge quests on the finish screen. */
object BadgeFeature {
    @JvmField
    var enabled = true
}


/** Milestones of the finished-picture count, reported to analytics. */
object TaskMilestoneTracker {
    fun report(code: Int) {
        Analytics.logEvent(android.os.Bundle().apply { putInt("milestone", code) }, "TaskFinish_Milestone")
    }
}

/** The daily quest's count and level start again each day. */
object DailyQuestHelper {
    fun refresh() {
        val today = TimeFormatUtils.today()
        val prefs = PrefsUtils.getPrefs()
        if (prefs.getString("prefDailyQuestDate", "") != today) {
            prefs.edit().putString("prefDailyQuestDate", today).putInt("prefDailyQuestCount", 0).putInt("prefDailyQuestLevel", 0).apply()
        }
    }
}

/** The daily pictures the user has finished, by day. */
class DailyTaskManager {
    val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.US)

    fun markDailyFinished(context: Context, dailyDate: String) {
        val days = PrefsUtils.getStringSet(context, "prefDailyFinishedDates")
        if (days.add(dailyDate)) PrefsUtils.putStringSet(context, "prefDailyFinishedDates", days)
        PrefsUtils.putString(context, "prefDailyLastFinishDay", simpleDateFormat.format(Date()))
    }
}

/** The app's prefs are ready (they live on the application context). */
object PrefsInitializer {
    fun ensureInitialized() {
        PrefsUtils.getPrefs()
    }
}

/** Shows the interstitial of a placement when one is loaded. */
object InterstitialHelper {
    fun show(activity: Activity, placement: String) {
        if (AdSwitch.enabled && AdControllers.interstitial.isLoaded()) {
            AdControllers.interstitial.show(activity, null)
            Analytics.logAdShow(placement)
        }
    }
}

/** The GIF congratulations. */
object GifLoader {
    fun load(view: android.widget.ImageView?, resId: Int) {
        if (view == null) return
        com.bumptech.glide.Glide.with(view).asGif().load(resId).into(view)
    }
}


/** A looked-up entry point: made on first lookup. */
object ComponentLookup {
    fun <T> get(type: Class<T>, owner: Any): T = type.getDeclaredConstructor().newInstance()
}

// Fields of the finish screen that nothing reads or writes beyond their declaration.
class TaskEntryPoint
class HalloweenDailyHelper(val activity: Activity)
class ContentLoader
class LocalDataStore
class PageLoader
class RecommendListHelper
class RecommendLoader
class TaskJob
class TaskFinishHelper
class FinishPageDelegate
class PreviewState
