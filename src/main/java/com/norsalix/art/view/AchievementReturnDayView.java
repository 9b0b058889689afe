package com.norsalix.art.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** The achievement page's return-day cell; a tap on it (OnClickDispatcher 20) does nothing. */
public final class AchievementReturnDayView extends FrameLayout {
    /**
     * Only the XML-inflation constructor exists.
     */
    public AchievementReturnDayView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
