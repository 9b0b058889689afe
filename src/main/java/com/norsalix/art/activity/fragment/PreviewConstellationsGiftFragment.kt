/*
 * Shows the constellation gift as a full-screen dialog with a transparent theme. show() adds a new
 * instance under TAG to the activity's fragment manager. onViewCreated picks the picture from the
 * shared ConstellationInfo state once, when the view is built, so the picture does not change
 * while the dialog stays open. A tap anywhere on the view closes it.
 */
package com.norsalix.art.activity.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.fragment.app.FragmentActivity
import com.coloring.pages.color.games.by.number.R
import com.norsalix.art.model.ConstellationInfo

/** The constellation event's gift shown large: the gift itself once every constellation is finished, else its wrapping. */
class PreviewConstellationsGiftFragment : BaseDialogFragment2() {

  companion object {
    const val TAG = "preview_constellations_gift"

    fun show(activity: FragmentActivity) {
      PreviewConstellationsGiftFragment().show(activity.supportFragmentManager, TAG)
    }
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // setStyle only takes effect before the dialog is created, which is why it is called here in
    // onCreate.
    setStyle(STYLE_NO_TITLE, R.style.TransparentTheme)
    setupDialog()
  }

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
    inflater.inflate(R.layout.dialog_preview_constellations_gift, container, false)

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    view.findViewById<AppCompatImageView>(R.id.iv_gift).setImageResource(
      if (ConstellationInfo.constellationInfo.isAllFinished()) R.drawable.img_constellation_banner else R.drawable.img_constellations_gift
    )
    // dismissAllowingStateLoss closes the dialog even after the activity has saved its state,
    // where a plain dismiss would throw.
    view.setOnClickListener { dismissAllowingStateLoss() }
  }
}
