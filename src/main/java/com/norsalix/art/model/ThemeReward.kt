package com.norsalix.art.model

/** One reward for finishing a theme: 0 hints, 1 ad tickets, 2 event props; and how many. */
class ThemeReward(val rewardType: Int, val rewardCount: Int)
