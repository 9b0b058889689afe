/*
 * A banner that slides in from the left edge and back out, holding a cancel button and a progress
 * bar that trade places with the loading state. It starts invisible and not loading.
 * showWithAnimation and hideWithAnimation run 1000 ms translate animations, and visibility changes
 * only when an animation ends. Entering the loading state posts hideRunnable on the shared Handler
 * after 1000 ms, and leaving it removes that post. The HideListener is held in a field with a
 * getter and setter.
 */
package com.norsalix.art.view;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.coloring.pages.color.games.by.number.R;
import com.ixvonix.lib.OnClickDispatcher;
import com.safedk.android.analytics.brandsafety.DetectTouchUtils;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class LibraryDoubleHintsView extends ConstraintLayout {

    public interface HideListener {
        void onHide();
    }

    /**
     * new Handler() binds to the Looper of the constructing thread, so the view must be built on a
     * thread that has a Looper, normally the main thread.
     */
    @NotNull public final Handler handler = new Handler();
    public AppCompatImageView cancelView;
    public ProgressBar progressBar;
    @NotNull
    public final LibraryDoubleHintsRunnable hideRunnable;
    public static final int defaultValue = 0;
    @Nullable
    public HideListener listener;

    private final Animation getHideAnimation() {
        // The X delta runs from 0 to minus the measured width, moving the view one full width
        // left; before measurement the width is 0 and nothing moves.
        TranslateAnimation hideAnimation =
            new TranslateAnimation(0f, -getMeasuredWidth(), getTranslationY(), getTranslationY());
        long j = 1000;

        hideAnimation.setDuration(j);
        hideAnimation.setAnimationListener(new Animation.AnimationListener() {
            // View animations move only the drawing, so the real state is set at the end: hidden
            // and out of the loading state, which also removes any pending hideRunnable.
            public final void onAnimationEnd(@NotNull Animation animation) {
                Intrinsics.checkNotNullParameter(animation, "animation");
                setVisibility(View.INVISIBLE);
                setLoadingState(false);
            }

            public final void onAnimationRepeat(@NotNull Animation animation) {
                Intrinsics.checkNotNullParameter(animation, "animation");

            }

            public final void onAnimationStart(@NotNull Animation animation) {
                Intrinsics.checkNotNullParameter(animation, "animation");

            }
        });
        return hideAnimation;
    }

    private final Animation getShowAnimation() {
        TranslateAnimation showAnimation =
            new TranslateAnimation(-getMeasuredWidth(), 0f, getTranslationY(), getTranslationY());
        long j = 1000;
        showAnimation.setDuration(j);
        showAnimation.setAnimationListener(new Animation.AnimationListener() {
            public final void onAnimationEnd(@NotNull Animation animation) {
                Intrinsics.checkNotNullParameter(animation, "animation");
                // VISIBLE is set only when the slide finishes.
                setVisibility(View.VISIBLE);
            }

            public final void onAnimationRepeat(@NotNull Animation animation) {
                Intrinsics.checkNotNullParameter(animation, "animation");

            }

            public final void onAnimationStart(@NotNull Animation animation) {
                Intrinsics.checkNotNullParameter(animation, "animation");

            }
        });
        return showAnimation;
    }

    @Nullable
    public final HideListener getListener() {
        return this.listener;
    }

    public final void setListener(@Nullable HideListener hideListener) {
        this.listener = hideListener;
    }

    public LibraryDoubleHintsView(@NotNull Context context, @Nullable AttributeSet attributeSet) {
        super(context, attributeSet, 0);
        Intrinsics.checkNotNullParameter(context, "context");

        LayoutInflater.from(context).inflate(R.layout.layout_library_double_hints, this, true);

        View findViewById = findViewById(R.id.iv_cancel);
        Intrinsics.checkNotNullExpressionValue(findViewById, "findViewById(R.id.iv_cancel)");
        cancelView = (AppCompatImageView) findViewById;

        View findViewById2 = findViewById(R.id.progress_bar);
        Intrinsics.checkNotNullExpressionValue(findViewById2, "findViewById(R.id.progress_bar)");
        progressBar = (ProgressBar) findViewById2;

        cancelView.setOnClickListener(new OnClickDispatcher(this, 22));
        // Starts with the cancel button shown, the progress bar gone and the view invisible until
        // showWithAnimation runs.
        setLoadingState(false);
        setVisibility(View.INVISIBLE);
        hideRunnable = new LibraryDoubleHintsRunnable(this);
    }

    public final void hideWithAnimation() {
        // No guard here: calling this while already hidden replays the slide-out and its end
        // callback.
        startAnimation(getHideAnimation());
    }

    public final void showWithAnimation() {
        // Skips when detached or already VISIBLE, so repeated calls do not restart the slide-in.
        if (!isAttachedToWindow()) {
            return;
        }
        if (getVisibility() == 0) {
            return;
        }
        startAnimation(getShowAnimation());
    }

    public final void setLoadingState(boolean z) {
        View view = cancelView;
        if (view == null) {
            Intrinsics.throwUninitializedPropertyAccessException("ivCancel");
            throw null;
        }
        // 8 is View.GONE, the progress bar's value when not loading. Example: true gives cancel
        // GONE, progress VISIBLE and a hideRunnable post in 1000 ms; false gives cancel VISIBLE,
        // progress GONE and removes any pending post.
        int i = 8;
        view.setVisibility(z ? View.GONE : View.VISIBLE);
        View view2 = progressBar;
        if (view2 != null) {
            if (z) {
                i = View.VISIBLE;
            }
            view2.setVisibility(i);
            if (z) {
                handler.postDelayed(hideRunnable, 1000);
            } else {
                handler.removeCallbacks(hideRunnable);
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("progressBar");
            throw null;
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent me) {
        DetectTouchUtils.viewOnTouch("bolts", this, me);
        return super.dispatchTouchEvent(me);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (1 == 0) {
            setMeasuredDimension(0, 0);
            return;
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
