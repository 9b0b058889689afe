package com.norsalix.art.model

import com.ixvonix.lib.PrefsUtils

/**
 * The princess event's progress, kept on the device: the hearts collected and the ids of the event tasks
 * unlocked so far (in unlock order). Starting a draw costs [START_COST] hearts and unlocks one task.
 */
class PrincessEventInfo(val heartCount: Int, val unlockedTaskIdList: List<String>) {

    /** As many tasks are unlocked as the event shows ([TASK_COUNT]; its hidden seventh is never drawn). */
    val isAllUnlocked: Boolean
        get() = unlockedTaskIdList.size >= TASK_COUNT

    companion object {
        const val TASK_COUNT = 6
        const val START_COST = 300
        private const val PREF_HEARTS = "prefPrincessEventHearts"
        private const val PREF_UNLOCKED = "prefPrincessEventUnlockedTasks"

        /** The stored progress. */
        val princessEventInfo: PrincessEventInfo
            get() = PrincessEventInfo(
                PrefsUtils.getPrefs().getInt(PREF_HEARTS, 0),
                (PrefsUtils.getString(PREF_UNLOCKED) ?: "").split(',').filter { it.isNotBlank() }
            )

        @JvmStatic
        fun addHearts(count: Int) {
            // A negative count lowers the total; nothing keeps it at zero or above.
            PrefsUtils.putInt(princessEventInfo.heartCount + count, PREF_HEARTS)
        }

        /** Spends [START_COST] hearts and unlocks [taskId]; false (nothing changes) with too few hearts. */
        @JvmStatic
        fun unlockWithHearts(taskId: String): Boolean {
            val info = princessEventInfo
            // The check comes first, so a failed draw spends nothing: 299 hearts return false.
            if (info.heartCount < START_COST) return false
            // Hearts are written before the unlock: 450 hearts leave 150.
            PrefsUtils.putInt(info.heartCount - START_COST, PREF_HEARTS)
            unlock(listOf(taskId))
            return true
        }

        /** Marks the tasks unlocked (each id once). */
        @JvmStatic
        fun unlock(taskIds: List<String>) {
            // distinct keeps the first copy, so unlock order stays and an id unlocked again is not
            // added twice.
            val ids = (princessEventInfo.unlockedTaskIdList + taskIds).distinct()
            // The read splits on ',', so an id must not contain one.
            PrefsUtils.putString(PREF_UNLOCKED, ids.joinToString(","))
        }
    }
}
