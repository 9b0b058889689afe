/*
 * Hides the given view once an animation finishes by setting its visibility to 8, which is
 * View.GONE, so it stops taking layout space; repeat and start events do nothing.
 */
package com.ixvonix.lib;

import android.view.View;
import android.view.animation.Animation;

import org.jetbrains.annotations.Nullable;

public final class AnimationHideListener implements Animation.AnimationListener {
    public final View view;

    public AnimationHideListener(View view) {
        this.view = view;
    }

    @Override
    public void onAnimationEnd(@Nullable Animation animation) {
        view.setVisibility(8);
    }

    @Override
    public void onAnimationRepeat(@Nullable Animation animation) {
    }

    @Override
    public void onAnimationStart(@Nullable Animation animation) {
    }
}
