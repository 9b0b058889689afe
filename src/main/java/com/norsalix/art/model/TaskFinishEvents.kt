package com.norsalix.art.model

import android.content.Context
import com.ixvonix.lib.PrefsUtils

/** A puzzle event and its pictures. */
class PuzzleEventInfo(val id: String?, val isFromServer: Boolean, val resList: List<PaintingTaskBrief>) {
    companion object {
        /** The puzzle events known on the device, by event id. */
        @JvmField
        val puzzleInfoMap = LinkedHashMap<String, PuzzleEventInfo>()
    }
}

/** The pictures finished during the Christmas event, with where they were opened from. */
object XmasSaveInfo {
    fun save(context: Context, from: String, taskId: String) {
        val saved = PrefsUtils.getStringSet(context, "prefXmasFinishedTasks")
        // A repeat of the same from:taskId entry writes nothing; one task opened from two places
        // makes two entries.
        if (saved.add("$from:$taskId")) PrefsUtils.putStringSet(context, "prefXmasFinishedTasks", saved)
    }
}
