/*
 * A two-reward dialog that reads both counts from its arguments when the view is built. Its button
 * tells listener and then closes the dialog.
 */
package com.norsalix.art.activity.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.coloring.pages.color.games.by.number.R

/** Shows a hint reward and an ad-ticket reward (arguments hintRewardCount, adRewardCount); Collect hands over. */
class RewardDialog : BaseDialogFragment2() {
    var listener: RewardDialogCallback? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.dialog_task_reward, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // requireArguments throws when the dialog was made without arguments; a missing key reads
        // as 0.
        val args = requireArguments()
        view.findViewById<TextView>(R.id.tv_reward).text = getString(
            R.string.task_reward, args.getInt("hintRewardCount"), args.getInt("adRewardCount")
        )
        // The listener runs before the dismiss; with no listener, the button only closes the
        // dialog.
        view.findViewById<View>(R.id.tv_button).setOnClickListener {
            listener?.onCollect()
            dismissAllowingStateLoss()
        }
    }
}
