package com.norsalix.art.activity

import android.content.Context
import android.content.Intent

/** The task list screen (not in the first commit): the promotion screens open it on close. */
class PaintingTaskListActivity : BaseActivity() {
    /** The gallery banner is in place (IdleViewLoader adds it once). */
    var isBannerAdded = false

    companion object {
        fun createIntent(context: Context): Intent = Intent(context, PaintingTaskListActivity::class.java)
    }
}
