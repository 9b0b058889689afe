/*
 * A confirm-style dialog that reuses the task confirm layout, with the save tip as its message.
 * Confirm passes to actionCallback and leaves the dialog open. Cancel closes the dialog and then
 * calls listener.
 */
package com.norsalix.art.activity.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.coloring.pages.color.games.by.number.R
import com.ixvonix.lib.ActionCallback

/** Tells the user the painting is still being saved: OK reports the save done, closing it reloads. */
class SaveTipDialogFragment : DialogFragment() {

  interface Listener {
    fun onDismiss()
  }

  var listener: Listener? = null
  var actionCallback: ActionCallback? = null

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
    val view = inflater.inflate(R.layout.dialog_task_confirm, container, false)
    // The !! makes a layout without these ids fail with a NullPointerException while the view is
    // built.
    view.findViewById<TextView>(R.id.tv_message)!!.setText(R.string.task_detail_save_tip)
    view.findViewById<View>(R.id.btn_confirm)!!.setOnClickListener { actionCallback?.onComplete() }
    view.findViewById<View>(R.id.btn_cancel)!!.setOnClickListener {
      // The dismiss is started before onDismiss runs, so the listener is called with the dialog
      // already closing.
      dismissAllowingStateLoss()
      listener?.onDismiss()
    }
    return view
  }
}
