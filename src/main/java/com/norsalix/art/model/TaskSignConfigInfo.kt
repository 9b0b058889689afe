package com.norsalix.art.model

/** The remote checkin_reward JSON: {"signInfoList": [{"dayIndex", "hintCount", "adCount"}, ...]}. */
class TaskSignConfigInfo(var signInfoList: List<ItemSignInfo>? = null)
