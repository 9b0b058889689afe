/*
 * Shows a looping Lottie animation from the asset collect_click_animation.json as a fixed 52 dp
 * square. Playback follows attachment and visibility: it plays when the view is attached or made
 * visible and is cancelled when detached or hidden. Every touch is reported to DetectTouchUtils
 * and then consumed.
 */
package com.norsalix.art.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.airbnb.lottie.LottieAnimationView;
import kotlin.jvm.internal.Intrinsics;
import com.ixvonix.lib.PixelUtils;
import com.safedk.android.analytics.brandsafety.DetectTouchUtils;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ItemClickCollectView extends LottieAnimationView {

    public ItemClickCollectView(@NotNull Context context, @Nullable AttributeSet attributeSet) {
        this(context, attributeSet, 0);
        Intrinsics.checkNotNullParameter(context, "context");
    }

    public ItemClickCollectView(@NotNull Context context, @Nullable AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        Intrinsics.checkNotNullParameter(context, "context");
        // -1 repeats without end and 1 restarts each loop from the first frame; caching keeps the
        // parsed composition for later loads of the same asset.
        setRepeatCount(-1);
        setRepeatMode(1);
        setCacheComposition(true);

        setAnimation("collect_click_animation.json");
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        // 0 is View.VISIBLE; a view attached while hidden waits for setVisibility to start
        // playback.
        if (getVisibility() == 0) {
            playAnimation();
        }
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops the endless loop so it does not keep running after the view leaves the window.
        cancelAnimation();
    }

    @Override
    public final void onMeasure(int i, int i2) {
        super.onMeasure(i, i2);
        // Overrides whatever the parent's specs allowed; the view always reports 52 dp by 52 dp.
        setMeasuredDimension((int) PixelUtils.dpToPx(52.0f), (int) PixelUtils.dpToPx(52.0f));
    }

    @Override
    public void setVisibility(int i) {
        super.setVisibility(i);
        if (i == 0) {
            // Playback starts only if the animation is not already running.
            boolean shouldPlay = !isAnimating();
            if (shouldPlay) {
                playAnimation();
            }
            return;
        }
        // INVISIBLE and GONE both stop the loop.
        cancelAnimation();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent me) {
        DetectTouchUtils.viewOnTouch("bolts", this, me);
        return super.dispatchTouchEvent(me);
    }

    @SuppressLint({"ClickableViewAccessibility"})
    @Override
    public final boolean onTouchEvent(@Nullable MotionEvent motionEvent) {
        // Returning true consumes every touch, so View's own click handling never runs and touches
        // do not reach views behind this one.
        return true;
    }
}
