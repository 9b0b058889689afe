package com.norsalix.art.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** One choice of the highlight-area setting; highlightPattern is the value stored for it. */
public class SettingsHighlightAreaItem extends FrameLayout {
    /**
     * Zero until setHighlightPattern is called; the value is kept as given, with no range check.
     */
    private int highlightPattern;

    public SettingsHighlightAreaItem(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public int getHighlightPattern() {
        return highlightPattern;
    }

    public void setHighlightPattern(int pattern) {
        highlightPattern = pattern;
    }
}
