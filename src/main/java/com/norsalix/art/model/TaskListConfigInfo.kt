package com.norsalix.art.model

/** The remote task_list JSON: {"tasks": [{"id", "title", "targetPage", "hintReward", "adReward"}, ...]}. */
class TaskListConfigInfo(var tasks: List<ItemTaskInfo>? = null)
