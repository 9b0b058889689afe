package com.norsalix.art.activity

/** The Christmas store (not in the first commit): opened by ChristmasPromotionActivity.IntentFactory. */
class ChristmasPromotionStoreActivity : BaseActivity()
