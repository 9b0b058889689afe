/*
 * Four AlertDialog-based dialogs for the finished task screen, each built in onCreateDialog. The
 * share and constellation dialogs pass their button taps to a listener field. The two reward
 * dialogs add hints through the activity-scoped HintRewardViewModel, so other fragments of that
 * activity using the same view model see the change.
 */
package com.norsalix.art.activity.fragment

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import com.coloring.pages.color.games.by.number.R
import com.ixvonix.lib.HintRewardViewModel

// The dialogs the task finished screen shows.

/** Share the greeting: the picture goes out with the greeting of [shareKey]. */
class ShareGreetDialogFragment : DialogFragment() {
    interface Listener {
        fun onShare()
    }

    var listener: Listener? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireContext())
            .setMessage(R.string.share_greet_message)
            .setPositiveButton(R.string.share_greet_share) { _, _ -> listener?.onShare() }
            .setNegativeButton(android.R.string.cancel, null)
            .create()

    companion object {
        // @JvmStatic lets Java call ShareGreetDialogFragment.newInstance directly. The key and
        // type go into arguments, while the listener is set on the instance.
        @JvmStatic
        fun newInstance(shareKey: String, shareType: Int, listener: Listener): ShareGreetDialogFragment =
            ShareGreetDialogFragment().apply {
                arguments = Bundle().apply {
                    putString("shareKey", shareKey)
                    putInt("shareType", shareType)
                }
                this.listener = listener
            }
    }
}

/** Today's bonus: a hint for finishing the bonus number of pictures. */
class BonusRewardDialogFragment : DialogFragment() {
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireContext())
            .setMessage(R.string.bonus_reward_message)
            .setPositiveButton(R.string.daily_quest_reward_claim) { _, _ ->
                ViewModelProvider(requireActivity())[HintRewardViewModel::class.java].addHint(1)
            }
            .create()
}

/** The daily quest reward: "count" hints. */
class DailyQuestRewardDialogFragment : DialogFragment() {
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // With no arguments bundle, count is 1; a bundle without "count" gives 0, because
        // Bundle.getInt defaults to 0. With count 3, the message shows 3 and a claim adds 3 hints.
        val count = arguments?.getInt("count") ?: 1
        return AlertDialog.Builder(requireContext())
            .setMessage(getString(R.string.daily_quest_reward_hints, count))
            .setPositiveButton(R.string.daily_quest_reward_claim) { _, _ ->
                ViewModelProvider(requireActivity())[HintRewardViewModel::class.java].addHint(count)
            }
            .create()
    }
}

/** Every constellation is finished. */
class ConstellationFinishDialogFragment : DialogFragment() {
    interface Listener {
        fun onConfirm()
        fun onClose()
    }

    var listener: Listener? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireContext())
            .setMessage(R.string.constellations_all_finished)
            .setPositiveButton(android.R.string.ok) { _, _ -> listener?.onConfirm() }
            .setNegativeButton(android.R.string.cancel) { _, _ -> listener?.onClose() }
            .create()
}
