package com.norsalix.art.model

import com.ixvonix.lib.EventRepository
import com.ixvonix.lib.PrefsUtils

/** What the device keeps of one badge event: the finished task ids, the event's task ids, whether the guide was shown. */
class BadgeEventSaveInfo(val finishedTaskIdSet: Set<String>, val taskIdList: List<String>, val shownGuideDialog: Boolean)

/**
 * A badge event: its tasks ([resList], the event's task set in the catalogue) and the progress kept on the
 * device. The badge is earned when every task is finished. The catalogue ships one placeholder badge picture
 * (assets/events/badge.png); the other artwork urls are null (the screen keeps its own backgrounds).
 */
class BadgeEventInfo(val id: String, val resList: List<PaintingTaskBrief>) {
    val badgeBg: String? = null
    val badgeTopBg: String? = null
    val badgeBgArea: String? = null
    val badgeStartButton: String? = null
    val badgeStartButtonUnable: String? = null
    val badgeDownloadButton: String? = null
    val badgeDownloadButtonUnable: String? = null
    /**
     * Bright and gray point at the same shipped file.
     */
    val badgeTopImgBright: String? = BADGE_PICTURE
    val badgeTopImgGray: String? = BADGE_PICTURE

    /**
     * Rebuilt from prefs on every read; nothing is cached, so each access reads three values.
     */
    val badgeEventSaveInfo: BadgeEventSaveInfo
        get() = BadgeEventSaveInfo(
            PrefsUtils.getPrefs().getStringSet(key("finished"), emptySet())!!.toSet(),
            (PrefsUtils.getString(key("tasks")) ?: "").split(',').filter { it.isNotBlank() },
            PrefsUtils.getPrefs().getBoolean(key("guide"), false)
        )

    /** Every task of the event is finished (an event without tasks never is). */
    val isFinishedAllTasks: Boolean
        get() {
            val finished = badgeEventSaveInfo.finishedTaskIdSet
            // A task painted since the screen opened is Done in the execute_state store before it is recorded here.
            val states = com.ixvonix.lib.Analytics.appContext.getSharedPreferences("execute_state", 0)
            return resList.isNotEmpty() && resList.all { finished.contains(it.id) || states.getString(it.id, null) == ExecuteStatus.Done.name }
        }

    fun recordTaskDone(taskId: String) {
        // Recording an id already finished leaves the set as it was.
        PrefsUtils.putStringSet(key("finished"), badgeEventSaveInfo.finishedTaskIdSet + taskId)
    }

    fun recordShownGuideDialog() {
        PrefsUtils.getPrefs().edit().putBoolean(key("guide"), true).apply()
    }

    fun updateTaskIdList(taskIds: List<String>) {
        // Ids are joined with commas, so an id holding a comma would read back as two ids.
        PrefsUtils.putString(key("tasks"), taskIds.joinToString(","))
    }

    /**
     * Keys are per event: id "spring" gives "prefBadgeEvent_spring_finished".
     */
    private fun key(name: String) = "prefBadgeEvent_${id}_$name"

    companion object {
        private const val BADGE_PICTURE = "file:///android_asset/events/badge.png"

        /** The loaded badge event [key] (loaded through EventRepository's store), null when not loaded or not a badge event. */
        fun getEvent(key: String): BadgeEventInfo? {
            val item = EventRepository.loadedEvents[key] ?: return null
            // A loaded event of another type gives null.
            if (item.type != EventType.BADGE.type) return null
            return BadgeEventInfo(key, EventRepository.eventTaskBriefs(key))
        }

        /** Every loaded badge event, by event key. */
        val badgeInfoMap: Map<String, BadgeEventInfo>
            get() = EventRepository.loadedEvents.keys.mapNotNull { getEvent(it) }.associateBy { it.id }
    }
}
