/*
 * A one-reward dialog. The reward's count and kind come from the arguments when the view is built,
 * and the button tells listener and then closes the dialog.
 */
package com.norsalix.art.activity.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.coloring.pages.color.games.by.number.R

/** Shows one reward (arguments rewardCount, isHintReward: hints or ad tickets); Collect hands it over. */
class SingleRewardDialog : BaseDialogFragment2() {
    var listener: SingleRewardCallback? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.dialog_task_reward, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val args = requireArguments()
        val count = args.getInt("rewardCount")
        view.findViewById<TextView>(R.id.tv_reward).text = getString(
            if (args.getBoolean("isHintReward")) R.string.task_reward_hints else R.string.task_reward_ad_tickets, count
        )
        view.findViewById<View>(R.id.tv_button).setOnClickListener {
            // The listener runs before the dismiss; with no listener, the button only closes the
            // dialog.
            listener?.onCollect()
            dismissAllowingStateLoss()
        }
    }
}
