package com.ixvonix.lib

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View

/** Hides the view once its animation ends. */
class HideOnEndListener(private val view: View) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        // GONE frees the view's space. onAnimationEnd also runs after a cancel.
        view.visibility = View.GONE
    }
}
