package com.ixvonix.lib

import com.norsalix.art.activity.TaskFinishedWithRecommendListActivity

/**
 * Makes a picture for the finish screen before a diamond unlock completes (DispatchingCallback
 * case 8); no first-commit file creates one.
 */
fun interface PaintingGenerator {
    /**
     * Returns nothing; any picture it makes must be handed over through the given activity.
     */
    fun generate(activity: TaskFinishedWithRecommendListActivity)
}
