package com.ixvonix.lib;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/** The view the daily guide points at. */
public class GuideAnchorView extends View {
    /**
     * The two-argument constructor is the one layout inflation calls.
     */
    public GuideAnchorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
