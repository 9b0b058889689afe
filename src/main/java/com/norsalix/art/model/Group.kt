package com.norsalix.art.model

/** A group of tasks (a module): its name and how many of its tasks are finished. */
class Group(
    val name: String,
    val finishCount: Int,
    val taskCount: Int
)
