package com.norsalix.art.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** A view whose taps go to its callback. */
public class ClickableView extends FrameLayout {
    /** Hears taps. */
    public interface Callback {
        void onClick();
    }

    /**
     * Starts null; this view never sets it itself.
     */
    public Callback callback;

    public ClickableView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
