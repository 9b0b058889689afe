package com.norsalix.art.activity

import com.ixvonix.lib.SubscriptionPlan

/** The Christmas store (not in the first commit): opened by ChristmasPromotionActivity.IntentFactory. */
class ChristmasPromotionStoreActivity : BaseActivity() {
    /** The plan the monthly button chose (ClickActionListener 10). */
    var selectedPlan: SubscriptionPlan? = null

    /**
     * This only records the choice; nothing is bought here.
     */
    fun selectPlan(plan: SubscriptionPlan) {
        selectedPlan = plan
    }

    companion object {
        const val INITIAL_VALUE = 0
    }
}
