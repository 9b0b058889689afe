/*
 * Drags the button by changing its translation from raw screen coordinates; pressPoint and
 * lastPoint are TouchState objects handed in by the caller and rewritten on each touch.
 */
package com.ixvonix.lib;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.norsalix.art.activity.fragment.EventFragment;

/**
 * Lets the floating buy-coupon button be dragged: the button follows the finger; a touch that hardly moved
 * stays a tap (the click listener gets it).
 */
public final class BuyCouponTouchListener implements View.OnTouchListener {
    private final EventFragment fragment;
    private final TouchState pressPoint;
    private final TouchState lastPoint;
    private boolean dragging;

    public BuyCouponTouchListener(EventFragment fragment, TouchState pressPoint, TouchState lastPoint) {
        this.fragment = fragment;
        this.pressPoint = pressPoint;
        this.lastPoint = lastPoint;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                pressPoint.x = event.getRawX();
                pressPoint.y = event.getRawY();
                lastPoint.x = event.getRawX();
                lastPoint.y = event.getRawY();
                dragging = false;
                // False lets the view see the press; once a drag begins, the true returned for
                // moves and the release keeps them from the view, so no click fires.
                return false;
            case MotionEvent.ACTION_MOVE:
                int slop = ViewConfiguration.get(v.getContext()).getScaledTouchSlop();
                // Dragging starts once the finger strays past the touch slop on either axis from
                // the press point; below it the gesture stays a tap.
                if (!dragging && (Math.abs(event.getRawX() - pressPoint.x) > slop || Math.abs(event.getRawY() - pressPoint.y) > slop)) {
                    dragging = true;
                }
                if (dragging) {
                    // Raw coordinates don't shift as the view moves; the step comes from
                    // lastPoint, e.g. 100 then 130 adds 30, so movement before the drag began
                    // isn't applied.
                    v.setTranslationX(v.getTranslationX() + event.getRawX() - lastPoint.x);
                    v.setTranslationY(v.getTranslationY() + event.getRawY() - lastPoint.y);
                }
                lastPoint.x = event.getRawX();
                lastPoint.y = event.getRawY();
                return dragging;
            default:
                return dragging;
        }
    }
}
