package com.norsalix.art.model

/**
 * One daily achievement (a badge earned at [target] finished daily pictures): its title, what it
 * asks, the picture before and after it is earned, the badge, and whether it was earned.
 */
class ItemDailyAchieveInfo(
    val title: String,
    val description: String,
    val defaultRes: Int,
    val finishedRes: Int,
    val badgeRes: Int,
    var progress: Int = 0,
    val target: Int,
    var isFinished: Boolean = false
)
