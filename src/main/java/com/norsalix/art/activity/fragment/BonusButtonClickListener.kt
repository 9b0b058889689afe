package com.norsalix.art.activity.fragment

import android.view.View
import com.ixvonix.lib.Analytics
import com.ixvonix.lib.BundleUtils
import com.norsalix.art.model.PaintingTaskBrief

/** The bonus dialog's button: takes the offered picture, and the dialog hands it to its listener. */
class BonusButtonClickListener(
    private val dialog: BonusTaskDialogFragment,
    private val loadingView: View?,
    private val brief: PaintingTaskBrief
) : (View) -> Unit {
    override fun invoke(view: View) {
        // The spinner shows first; the listener gets position 0, then the dialog closes, even
        // after state is saved.
        loadingView?.visibility = View.VISIBLE
        Analytics.logEvent(BundleUtils.bundleOf("id", brief.id), "Bounes_Button_onClick")
        dialog.taskListener?.onTaskClick(0, brief)
        dialog.dismissAllowingStateLoss()
    }
}
