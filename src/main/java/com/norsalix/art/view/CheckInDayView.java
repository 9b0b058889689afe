package com.norsalix.art.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/** One day of the check-in calendar: status 0 missed (can be made up), 1 checked in, 2 today, 3 future. */
public final class CheckInDayView extends AppCompatTextView {
    public int status;
    public int dayCount;

    public CheckInDayView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
