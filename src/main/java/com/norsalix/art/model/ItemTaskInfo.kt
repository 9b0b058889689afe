package com.norsalix.art.model

/** One task of the task list (from the remote task_list JSON): what to do, where, and its rewards. */
class ItemTaskInfo(
    var id: String = "",
    var title: String = "",
    var targetPage: Int = 0,
    var hintReward: Int = 0,
    var adReward: Int = 0
) {
    fun getHintRewardCount(): Int = hintReward

    /** The ad tickets the task gives, twice as many when [doubled]. */
    fun getAdRewardCount(doubled: Boolean): Int = if (doubled) adReward * 2 else adReward

    /** Where the task is done. */
    fun getGotoResultInfo(): TargetPageEnum? = TargetPageEnum.of(targetPage)
}
