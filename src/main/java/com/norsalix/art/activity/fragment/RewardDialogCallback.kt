package com.norsalix.art.activity.fragment

/** What the two-reward dialog does when its rewards are collected. */
class RewardDialogCallback(private val callback: (() -> Unit)?) {
    fun onCollect() {
        // Does nothing when it was made with a null callback.
        callback?.invoke()
    }
}
