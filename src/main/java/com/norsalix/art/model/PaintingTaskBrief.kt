package com.norsalix.art.model

import java.util.Calendar

/**
 * One painting task as the lists show it. Daily entries carry their date (year, month, day as
 * written in the catalogue); an entry with an empty id is a month header.
 */
class PaintingTaskBrief(
    var id: String = "",
    var date: String? = null,
    var dateYear: String? = null,
    var dateMonth: String? = null,
    var dateDay: String? = null,
    var preview: String? = null,
    var type: Int = 0,
    var todayTipsText: String? = null
) {
    var executeStatus: ExecuteStatus = ExecuteStatus.None
    var percentage: Int = 0
    var showBorder: Boolean = false
    var isSelected: Boolean = false

    fun isJigsaw(): Boolean = type == 3

    val isWallPaper: Boolean get() = type == 1

    fun getPreview(thumbnail: Boolean, colored: Boolean): String? = preview

    /** True when the entry's date is today or earlier; an entry without a full date is not. */
    fun beforeOrToday(): Boolean {
        val year = dateYear?.toIntOrNull() ?: return false
        val month = dateMonth?.toIntOrNull() ?: return false
        val day = dateDay?.toIntOrNull() ?: return false
        val today = Calendar.getInstance()
        val todayKey = today.get(Calendar.YEAR) * 10000 + (today.get(Calendar.MONTH) + 1) * 100 + today.get(Calendar.DAY_OF_MONTH)
        return year * 10000 + month * 100 + day <= todayKey
    }
}
