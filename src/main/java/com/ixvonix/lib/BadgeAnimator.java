package com.ixvonix.lib;

import android.animation.ValueAnimator;

/** Runs the achievement badge animation while its screen is resumed. */
public final class BadgeAnimator {
    public boolean resumed;
    public ValueAnimator animator;

    public void release() {
        if (animator != null) {
            animator.cancel();
            // Nulled so that calling release again does nothing.
            animator = null;
        }
    }
}
