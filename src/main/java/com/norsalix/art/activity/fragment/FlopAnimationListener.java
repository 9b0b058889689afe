/*
 * Runs when the card's flip animation finishes. It hides the shadow, clears the fragment's
 * hasLoaded flag and then asks the view model to use the flip on the brief, in that order.
 */
package com.norsalix.art.activity.fragment;

import android.view.View;
import android.view.animation.Animation;

import com.norsalix.art.model.PaintingTaskBrief;

/** The card's flip animation ended: the flip is spent, and the new count shows the card face up. */
public final class FlopAnimationListener implements Animation.AnimationListener {
    public final DiscoverFragment fragment;
    public final int position;
    public final PaintingTaskBrief brief;
    public final View shadow;

    public FlopAnimationListener(DiscoverFragment fragment, int position, PaintingTaskBrief brief, View shadow) {
        this.fragment = fragment;
        this.position = position;
        this.brief = brief;
        this.shadow = shadow;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        shadow.setVisibility(View.GONE);
        // hasLoaded is cleared before useFlop, so the flag is already false when the view model
        // starts handling the flip.
        fragment.hasLoaded = false;
        fragment.getViewModel().useFlop(brief);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
