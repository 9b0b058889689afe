/*
 * Takes snapshots of the user's local state as typed bundles for a saved-games sync: each subclass
 * fixes a type string, and its companion getLocalData builds the value map from the device. Most
 * bundles take the app's main preferences whose keys contain given fragments, matched by
 * prefsMatching with case ignored. The shared-preference bundle takes all main preferences, two
 * bundles copy whole separate preference files, and the device bundle is built from Build fields
 * and the package name. Because matching is by substring, one key can land in several bundles, and
 * every key taken by a filtered bundle also appears in the shared-preference bundle. Each
 * getLocalData only reads and writes nothing back.
 */
package com.norsalix.art.model

import android.content.Context
import android.os.Build
import com.ixvonix.lib.PrefsUtils
import com.ixvonix.lib.TaskUnlocker

/** One kind of the user's local state as a saved-games sync uploads it: its type and a snapshot of its values. */
open class SaveGameBaseData(val type: String, val values: Map<String, Any?>)

/** The app's preferences whose key contains one of [parts] (case ignored). */
private fun prefsMatching(context: Context, vararg parts: String): Map<String, Any?> =
    PrefsUtils.getPrefs(context).all.filterKeys { key -> parts.any { key.contains(it, ignoreCase = true) } }

class SaveGameSettingsData(values: Map<String, Any?>) : SaveGameBaseData("type_settings", values) {
    companion object {
        fun getLocalData(context: Context) = SaveGameSettingsData(prefsMatching(context, "setting"))
    }
}

class SaveGameSharedPreferenceData(values: Map<String, Any?>) : SaveGameBaseData("type_shared_preference", values) {
    companion object {
        /**
         * Copies every main preference into a HashMap, so this map also holds the entries of all
         * the filtered bundles.
         */
        fun getLocalData(context: Context) = SaveGameSharedPreferenceData(HashMap(PrefsUtils.getPrefs(context).all))
    }
}

class SaveGameAchievementData(values: Map<String, Any?>) : SaveGameBaseData("type_achievement", values) {
    companion object {
        fun getLocalData(context: Context) = SaveGameAchievementData(prefsMatching(context, "achievement", "badge"))
    }
}

class SaveGameAdTicketData(values: Map<String, Any?>) : SaveGameBaseData("type_ad_ticket", values) {
    companion object {
        /**
         * The match is on a substring, so a key such as "prefAdTicketCountDaily" would be taken
         * along with "prefAdTicketCount".
         */
        fun getLocalData(context: Context) = SaveGameAdTicketData(prefsMatching(context, "prefAdTicketCount"))
    }
}

class SaveGameDeviceInfo(values: Map<String, Any?>) : SaveGameBaseData("type_device_info", values) {
    companion object {
        /**
         * The values have mixed types: model is a String, sdk is an Int and package is the
         * context's package name.
         */
        fun getLocalData(context: Context) = SaveGameDeviceInfo(
            mapOf("model" to Build.MODEL, "sdk" to Build.VERSION.SDK_INT, "package" to context.packageName)
        )
    }
}

class SaveGameGiftData(values: Map<String, Any?>) : SaveGameBaseData("type_gift", values) {
    companion object {
        fun getLocalData(context: Context) = SaveGameGiftData(prefsMatching(context, "gift", "reward"))
    }
}

class SaveGameHintData(values: Map<String, Any?>) : SaveGameBaseData("type_hint", values) {
    companion object {
        fun getLocalData(context: Context) = SaveGameHintData(prefsMatching(context, "prefHintCount"))
    }
}

class SaveGameMyWorkData(values: Map<String, Any?>) : SaveGameBaseData("type_my_work", values) {
    companion object {
        /**
         * Reads the separate "search" preference file rather than the main preferences, and copies
         * all of it.
         */
        fun getLocalData(context: Context) = SaveGameMyWorkData(
            HashMap(context.getSharedPreferences("search", Context.MODE_PRIVATE).all)
        )
    }
}

class SaveGameDiamondData(values: Map<String, Any?>) : SaveGameBaseData("type_diamond", values) {
    companion object {
        fun getLocalData(context: Context) = SaveGameDiamondData(prefsMatching(context, "prefDiamondCount"))
    }
}

class SaveGameResourceData(values: Map<String, Any?>) : SaveGameBaseData("type_resource", values) {
    companion object {
        fun getLocalData(context: Context) = SaveGameResourceData(prefsMatching(context, "resource", "props"))
    }
}

class SaveGameUnlockTaskData(values: Map<String, Any?>) : SaveGameBaseData("type_unlock_task", values) {
    companion object {
        /**
         * Takes the main-preference keys that contain TaskUnlocker's unlocked-tasks key name,
         * which covers that key and any longer key holding it.
         */
        fun getLocalData(context: Context) = SaveGameUnlockTaskData(prefsMatching(context, TaskUnlocker.PREF_UNLOCKED_TASKS))
    }
}

class SaveGameExecuteData(values: Map<String, Any?>) : SaveGameBaseData("type_execute", values) {
    companion object {
        fun getLocalData(context: Context) = SaveGameExecuteData(
            HashMap(context.getSharedPreferences("execute_state", Context.MODE_PRIVATE).all)
        )
    }
}
