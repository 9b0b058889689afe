/*
 * Copies each animation frame's value onto a collapsing toolbar's scrim alpha, so a ValueAnimator
 * can fade the scrim.
 */
package com.ixvonix.lib;

import android.animation.ValueAnimator;

import androidx.annotation.NonNull;

import com.google.android.material.appbar.CollapsingToolbarLayout;

public final class ScrimAlphaUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    public final CollapsingToolbarLayout collapsingToolbarLayout;

    public ScrimAlphaUpdateListener(CollapsingToolbarLayout collapsingToolbarLayout) {
        this.collapsingToolbarLayout = collapsingToolbarLayout;
    }

    @Override
    public final void onAnimationUpdate(@NonNull ValueAnimator valueAnimator) {
        // The animator must produce Integer values, as ofInt does; other value types fail this
        // cast on every update.
        this.collapsingToolbarLayout.setScrimAlpha(((Integer) valueAnimator.getAnimatedValue()).intValue());
    }
}
