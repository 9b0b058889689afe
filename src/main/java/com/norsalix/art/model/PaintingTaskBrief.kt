package com.norsalix.art.model

import org.json.JSONObject
import java.util.Calendar

/**
 * One painting task as the lists and tiles show it: its pictures, tags, price and how far the user
 * has painted it. Daily entries carry their date (year, month, day as written in the catalogue);
 * an entry with an empty id is a month header.
 */
class PaintingTaskBrief @JvmOverloads constructor(
    var id: String = "",
    var date: String? = null,
    var dateYear: String? = null,
    var dateMonth: String? = null,
    var dateDay: String? = null,
    var preview: String? = null,
    /** 1 wallpaper, 3 jigsaw. */
    var taskType: Int = 0,
    var todayTipsText: String? = null
) : java.io.Serializable {
    var executeStatus: ExecuteStatus = ExecuteStatus.None
    @JvmField
    var percentage: Int = 0
    var showBorder: Boolean = false
    var isSelected: Boolean = false
    var name: String = ""
    var keywords: String = ""
    var thumbnail: String? = null
    var videoPreview: String? = null
    var gifPreview: String? = null
    /** Preview of the user's finished painting; null until the task is finished. */
    var previewFinish: String? = null
    var isBlind: Boolean = false
    var dailyTag: Int = 0
    @JvmField
    var subScript: Int = 0
    var diamondPrice: Int = 0
    var showVideoLabel: Boolean = false
    var isCollect: Int = 0
    /** True when the user owns this (user-made) task; null when not known. */
    var ugcOwn: Boolean? = null
    /** A lucky flop card shows its task once flipped. */
    var flipped: Boolean = false

    fun getPercentage(): Int = percentage

    fun setPercentage(value: Int) {
        percentage = value
    }

    fun getSubScript(): Int = subScript

    fun isJigsaw(): Boolean = taskType == 3

    val isWallPaper: Boolean get() = taskType == 1

    fun hasVideoPreview(): Boolean = videoPreview != null

    /** The thumbnail where one is wanted and present, else the full preview. */
    fun getPreview(useThumbnail: Boolean, fallback: Boolean): String? {
        if (useThumbnail && thumbnail != null) {
            return thumbnail
        }
        // A wanted but absent thumbnail falls back to the preview only with fallback set; without
        // useThumbnail the preview is returned either way.
        return if (fallback || !useThumbnail) preview else null
    }

    /** True when the entry's date is today or earlier; an entry without a full date is not. */
    fun beforeOrToday(): Boolean {
        // Padded and unpadded parts ("03" or "3") parse alike; a missing or non-numeric part
        // returns false.
        val year = dateYear?.toIntOrNull() ?: return false
        val month = dateMonth?.toIntOrNull() ?: return false
        val day = dateDay?.toIntOrNull() ?: return false
        val today = Calendar.getInstance()
        // Packs a date into one comparable number; Calendar.MONTH counts from 0, hence the +1.
        // Month 3, day 7 adds 307 to year times 10000.
        val todayKey = today.get(Calendar.YEAR) * 10000 + (today.get(Calendar.MONTH) + 1) * 100 + today.get(Calendar.DAY_OF_MONTH)
        return year * 10000 + month * 100 + day <= todayKey
    }

    /** A jigsaw task's board is laid out landscape. */
    var jigsawIsLandscape: Boolean = false

    /** The task belongs to a tagged set (its keywords name the tag, e.g. "Halloween"). */
    fun isCertainTask(tag: String): Boolean = keywords.split(" ").any { it.equals(tag, ignoreCase = true) }

    /** An animated picture (it has a GIF preview). */
    fun isAnimTask(): Boolean = gifPreview != null

    companion object {
        /** A task read from the catalogue's JSON. */
        @JvmStatic
        fun fromJson(o: JSONObject): PaintingTaskBrief {
            // optString gives "" for a missing id, which makes the task read as a month header.
            val task = PaintingTaskBrief(o.optString("id"))
            task.name = o.optString("name")
            task.keywords = o.optString("keywords")
            // Absent keys stay null here; absent flags and numbers below read false and 0.
            task.preview = o.optString("preview", null)
            task.thumbnail = o.optString("thumbnail", null)
            task.videoPreview = o.optString("videoPreview", null)
            task.gifPreview = o.optString("gifPreview", null)
            task.isBlind = o.optBoolean("blind")
            task.dailyTag = o.optInt("dailyTag")
            task.subScript = o.optInt("subScript")
            task.diamondPrice = o.optInt("diamondPrice")
            task.showVideoLabel = o.optBoolean("videoLabel")
            task.jigsawIsLandscape = o.optBoolean("jigsawLandscape")
            return task
        }
    }

    /** A rare card of the lucky flop. */
    var isRare: Boolean = false

    /** When the task's painting state last changed (ms since the epoch). */
    var lastUpdateTime: Long = 0

    /** How many pictures of the task's group or event are finished; -1: not counted. */
    var completeCount: Int = 0
}
