/*
 * An empty-state panel with a title, a description and a try-again button, all inflated from
 * layout_no_data. Callers attach the retry action with setButtonOnClickListener and tint the two
 * texts with setTextColor.
 */
package com.norsalix.art.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.coloring.pages.color.games.by.number.R;
import com.ixvonix.lib.Analytics;
import com.ixvonix.lib.ClickDispatcher;
import com.safedk.android.analytics.brandsafety.DetectTouchUtils;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ListNoDataView extends ConstraintLayout {

    @NotNull public final AppCompatTextView tryAgainView;
    @NotNull public final AppCompatTextView titleView;
    @NotNull public final AppCompatTextView descriptionView;
    public static final int defaultValue = 0;

    public ListNoDataView(@NotNull Context context, @Nullable AttributeSet attributeSet) {
        super(context, attributeSet, 0);
        Intrinsics.checkNotNullParameter(context, "context");

        LayoutInflater.from(context).inflate(R.layout.layout_no_data, this, true);
        View findViewById = findViewById(R.id.tv_try_again);
        // The check throws if the layout lacks this id; tv_title and tv_description below are
        // checked the same way.
        Intrinsics.checkNotNullExpressionValue(findViewById, "findViewById(R.id.tv_try_again)");
        this.tryAgainView = (AppCompatTextView) findViewById;

        View findViewById2 = findViewById(R.id.tv_title);
        Intrinsics.checkNotNullExpressionValue(findViewById2, "findViewById(R.id.tv_title)");
        this.titleView = (AppCompatTextView) findViewById2;

        View findViewById3 = findViewById(R.id.tv_description);
        Intrinsics.checkNotNullExpressionValue(findViewById3, "findViewById(R.id.tv_description)");
        this.descriptionView = (AppCompatTextView) findViewById3;

        // Logged from the constructor, so the event fires once for each instance created, whether
        // or not it is ever shown.
        Analytics.logEvent("Nodata_NetworkError_onCreate");
    }

    public final void setButtonOnClickListener(@NotNull View.OnClickListener onClickListener) {
        Intrinsics.checkNotNullParameter(onClickListener, "listener");
        // The listener is wrapped in ClickDispatcher with the code 12 instead of being set
        // directly; a later call replaces the earlier wrapper.
        tryAgainView.setOnClickListener(new ClickDispatcher(onClickListener, 12));
    }

    /**
     * Takes a color value, not a resource id, and has no zero check, so 0 makes both texts
     * transparent; the try-again button keeps its own color.
     */
    public final void setTextColor(int i) {
        titleView.setTextColor(i);
        descriptionView.setTextColor(i);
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
