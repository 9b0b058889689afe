@file:JvmName("WindowUtils")

package com.ixvonix.lib

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.ViewGroup
import android.view.Window

/** A dialog's window: see-through background, extra window flags, and (mode 1) the full screen width. */
fun applyWindowStyle(flags: Int, window: Window, mode: Int) {
    // A transparent background lets the layout's own shape and corners show.
    window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    // Flags of 0 add nothing; any other value is OR-ed into the window's existing flags.
    if (flags != 0) window.addFlags(flags)
    // Any other mode keeps the window's current size.
    if (mode == 1) window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
}
