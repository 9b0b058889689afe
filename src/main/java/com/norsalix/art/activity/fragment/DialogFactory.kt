package com.norsalix.art.activity.fragment

/** The reward dialogs by kind: 1 is the one-hint reward. */
object DialogFactory {
    @JvmStatic
    fun newInstance(kind: Int): BaseDialogFragment2 = when (kind) {
        1 -> NewUserRewardDialogFragment()
        else -> throw IllegalArgumentException("no reward dialog of kind $kind")
    }
}
