package com.norsalix.art.model

/**
 * A theme: a titled set of tasks with a banner, the period it runs (as shown) and the rewards for
 * finishing it.
 */
class Theme(
    val id: String,
    val title: String?,
    val description: String?,
    val displayDuration: String?,
    val bannerImage: String?,
    val rewards: List<ThemeReward>,
) {
    /**
     * The rewards this user can get: ad tickets (type 1) only for a user who sees ads while tickets
     * are on, event props (type 2) only while an event collects them; hints (type 0) always.
     */
    fun getRewardList(showsAds: Boolean, ticketsOn: Boolean, collecting: Boolean): List<ThemeReward> =
        rewards.filter {
            // Type 0 and any type not listed here are always kept.
            when (it.rewardType) {
                // Ad tickets need both a user who sees ads and tickets switched on.
                1 -> showsAds && ticketsOn
                2 -> collecting
                else -> true
            }
        }
}
