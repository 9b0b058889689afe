package com.norsalix.art.model

/** One finished task as kept in the "prefTodayDoneTask" list: which task, from which screen, when. */
class TaskFinishRecord(
    val taskId: String? = null,
    val owner: String? = null,
    val finishDate: Long = 0L
)
