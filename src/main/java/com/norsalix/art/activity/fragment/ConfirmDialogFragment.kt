/*
 * newInstance stores the message in the arguments and sets the listener as a plain field.
 * onCreateView reads the message back, and each button tells the listener and then closes the
 * dialog. When the framework recreates the dialog it keeps the message but starts with a null
 * listener, so the buttons then only close it.
 */
package com.norsalix.art.activity.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.coloring.pages.color.games.by.number.R

/** Asks the user to confirm an action; the listener hears the answer. */
class ConfirmDialogFragment : DialogFragment() {

  interface OnConfirmListener {
    fun onConfirm()
    fun onCancel()
  }

  var listener: OnConfirmListener? = null

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
    val view = inflater.inflate(R.layout.dialog_task_confirm, container, false)
    // With no arguments or no message the text is set to null, which leaves the view empty.
    view.findViewById<TextView>(R.id.tv_message)!!.text = arguments?.getString("message")
    view.findViewById<View>(R.id.btn_confirm)!!.setOnClickListener {
      listener?.onConfirm()
      // This dismiss does not throw if the host has already saved its state.
      dismissAllowingStateLoss()
    }
    view.findViewById<View>(R.id.btn_cancel)!!.setOnClickListener {
      listener?.onCancel()
      dismissAllowingStateLoss()
    }
    return view
  }

  companion object {
    fun newInstance(message: String, listener: OnConfirmListener): ConfirmDialogFragment {
      return ConfirmDialogFragment().apply {
        arguments = Bundle().apply { putString("message", message) }
        this.listener = listener
      }
    }
  }
}
