/*
 * Handles a click on a month row's reward hint in a daily-task list. When the row's progress bar
 * is full and its month identifier is non-blank and not yet recorded, it shows a reward dialog
 * once, stores the identifier in a preference string set, and redraws the row. Any click on a row
 * with a progress bar logs the month key and whether the dialog was shown.
 */
package com.ixvonix.lib

import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.norsalix.art.activity.fragment.BaseDialogFragment2
import com.norsalix.art.activity.fragment.DialogFactory

class HintRewardClickListener(
    val holder: DailyTaskAdapter.MonthViewHolder,
    val adapter: RecyclerView.Adapter<*>,
    val position: Int
) : Function1<View, Unit> {

    override fun invoke(p1: View): Unit {
        holder.countProgress?.let {
            var status = "off"
            when {
                // Progress below max means the month is not complete, so only a toast is shown.
                it.progress < it.max -> {
                    ToastUtils.showToastWithGravity(it.context, "Finished 10 pictures will get rewards", 0, 0).show()
                    status = "off"
                }
                // If progress is full but the identifier is null or blank, neither branch runs and
                // status stays "off".
                holder.monthIdentifier?.isNotBlank() == true -> {
                    val set = PrefsUtils.getStringSet("prefDailyRewardGetRecord")
                    if (!set.contains(holder.monthIdentifier)) {
                        val dialog: BaseDialogFragment2 = DialogFactory.newInstance(1)
                        // The view's context must be a FragmentActivity for this cast to succeed.
                        dialog.show(
                            (it.context as FragmentActivity).supportFragmentManager,
                            "reward_props"
                        )
                        Analytics.logEvent("DailyPage_RewardPopups_onCreate")
                        // Recording the identifier makes later clicks for the same month take the
                        // else branch.
                        set.add(holder.monthIdentifier!!)
                        PrefsUtils.putStringSet("prefDailyRewardGetRecord", set)
                        // Redraws only this row so it can show the claimed state.
                        adapter.notifyItemChanged(position)
                        status = "on"
                    } else {
                        ToastUtils.showToastWithGravity(it.context, "Reward has been claimed", 0, 0).show()
                        status = "off"
                    }
                }
            }
            // Logged after every outcome, with status "on" only when the dialog was shown.
            Analytics.logEvent(
                Bundle().apply {
                    putString("month", holder.monthKey)
                    putString("status", status)
                }, "DailyPage_HintReward_onClick"
            )
        }
    }
}
