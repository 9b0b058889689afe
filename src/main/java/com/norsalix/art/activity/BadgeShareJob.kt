package com.norsalix.art.activity

import com.norsalix.art.model.BadgeEventInfo
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.runBlocking

/** The badge event's share button (run off the main thread): shares the event's badge picture; [onDone] (may be null) runs after. */
class BadgeShareJob(
    private val activity: BadgeEventActivity,
    private val info: BadgeEventInfo,
    private val onDone: Runnable?
) : Runnable {
    override fun run() {
        // runBlocking holds this thread until shareBadge resumes cont, so this job must not run on
        // the main thread.
        runBlocking {
            suspendCoroutineUninterceptedOrReturn<Any?> { cont ->
                BadgeEventActivity.Launcher.shareBadge(activity, info.badgeTopImgBright, cont)
            }
        }
        // onDone is posted to the main thread only after the share has finished.
        onDone?.let { activity.runOnUiThread(it) }
    }
}
