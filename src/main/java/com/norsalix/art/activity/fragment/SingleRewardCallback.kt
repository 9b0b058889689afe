package com.norsalix.art.activity.fragment

/** What the one-reward dialog does when its reward is collected. */
class SingleRewardCallback(private val callback: (() -> Unit)?) {
    fun onCollect() {
        callback?.invoke()
    }
}
