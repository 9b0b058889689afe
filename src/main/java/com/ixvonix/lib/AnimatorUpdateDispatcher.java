package com.ixvonix.lib;

import android.animation.ValueAnimator;

import com.norsalix.art.view.GradientRotatingView;

/**
 * Shared animator update listener; kind selects which target is updated.
 */
public final class AnimatorUpdateDispatcher implements ValueAnimator.AnimatorUpdateListener {
    public final Object target;
    public final int kind;

    public AnimatorUpdateDispatcher(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // Only kind 10 has a target; any other kind ignores updates.
        switch (kind) {
            case 10: {
                // The animated value is the angle in degrees along the border outline.
                GradientRotatingView view = (GradientRotatingView) target;
                // The animator must produce Float values; an int animator would fail this cast.
                view.rotationAngle = (Float) animation.getAnimatedValue();
                // invalidate makes the view redraw with the new angle on the next frame.
                view.invalidate();
                break;
            }
            default:
                break;
        }
    }
}
