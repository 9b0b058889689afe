package com.norsalix.art.activity

/** The event items store (not in the first commit): opened by ChristmasPromotionActivity.IntentFactory. */
class EventPropsStoreActivity : BaseActivity()
