package com.ixvonix.lib

import android.os.Bundle
import android.view.View
import com.norsalix.art.activity.BadgeEventActivity
import com.norsalix.art.database.entity.UnlockTaskInfo
import com.norsalix.art.model.ExecuteStatus
import com.norsalix.art.model.PaintingTaskBrief
import com.norsalix.art.view.BadgeEventTaskView

// The badge event screen's listeners (BadgeEventActivity).

/** The close button ends the badge event screen. */
class CloseListener(private val activity: BadgeEventActivity, val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        activity.finish()
        // finish only schedules the close, so the event below is still logged.
        Analytics.logEvent(Bundle().apply { putString("button", "close") }, "BadgeEvent_Button_onClick")
    }
}

/**
 * A task tile tap opens the task. A task neither finished nor unlocked earlier opens after a rewarded video
 * while ads are on; if the video can't be had the task opens anyway.
 */
class TaskClickListener(private val activity: BadgeEventActivity, val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        // Taps on anything but a BadgeEventTaskView, or on a view with no task, are ignored.
        val task = (v as? BadgeEventTaskView)?.task ?: return
        // Finished tasks and tasks listed in unlockTasks open at once, without a video.
        val unlocked = task.executeStatus == ExecuteStatus.Done || activity.unlockTasks.any { it.taskId == task.id }
        if (!AdSwitch.enabled || unlocked) {
            activity.openTask(task)
        } else {
            activity.loadingView?.visibility = View.VISIBLE
            // Every outcome of the load and show ends in open, so the loading view is always
            // hidden again.
            activity.sessionManager.load(activity, object : AdLoadManager.Callback() {
                override fun onAdLoaded(ad: Any?) {
                    activity.sessionManager.show(activity, object : AdLoadManager.Callback() {
                        // Opens once the video closes, whether or not the reward was earned.
                        override fun onAdClosed() = open(task)
                        override fun onShowFailed(code: Int, message: String?) = open(task)
                    })
                }

                override fun onRewardFailed(message: String?) = open(task)
            })
        }
        // Logged on every tap, before any video has played.
        Analytics.logEvent(Bundle().apply { putString("cardName", task.id) }, "BadgeEvent_Image_onClick")
    }

    private fun open(task: PaintingTaskBrief) {
        // Hides the loading view shown before the ad load.
        BadgeEventActivity.hideLoading(activity)
        activity.openTask(task)
    }
}

/** Keeps the tasks the user has unlocked (they open without the video). */
class ViewStateHandler(private val activity: BadgeEventActivity) : (List<UnlockTaskInfo>?) -> Unit {
    override fun invoke(list: List<UnlockTaskInfo>?) {
        // A null list counts as no unlocked tasks.
        activity.unlockTasks = list ?: emptyList()
    }
}

/** The catalogue's tasks changed (a task was painted): the event's finished tasks and the buttons follow. */
class TasksHandler(private val activity: BadgeEventActivity) : (List<PaintingTaskBrief>?) -> Unit {
    override fun invoke(tasks: List<PaintingTaskBrief>?) {
        // Until the event info is loaded, updates are dropped and the buttons stay as they are.
        val info = activity.eventInfo ?: return
        val done = tasks.orEmpty().filter { it.executeStatus == ExecuteStatus.Done }.map { it.id }.toSet()
        // The catalogue's briefs carry no painting state: the painted ones are read from the execute_state store too.
        val states = Analytics.appContext.getSharedPreferences("execute_state", 0)
        info.resList.filter { done.contains(it.id) || states.getString(it.id, null) == ExecuteStatus.Done.name }
            .forEach { info.recordTaskDone(it.id) }
        activity.updateButtons()
    }
}
