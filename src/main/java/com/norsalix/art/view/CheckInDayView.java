package com.norsalix.art.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.ixvonix.lib.PrefsUtils;
import com.norsalix.art.activity.CheckInController;

/**
 * One day of the check-in calendar: status 0 missed (can be made up), 1 checked in, 2 today, 3 future. A day stored
 * as checked in (CheckInController.checkIn) reads 1 whatever status it was given.
 */
public final class CheckInDayView extends AppCompatTextView {
    private int status;
    public int dayCount;

    public CheckInDayView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public int getStatus() {
        // Stored check-in days are strings of dayCount, so dayCount must be set before the status
        // is read.
        boolean checkedIn = PrefsUtils.getStringSet(getContext(), CheckInController.PREF_CHECK_IN_DAYS).contains(String.valueOf(dayCount));
        return checkedIn ? 1 : status;
    }

    public void setStatus(int status) {
        // Kept as given, but getStatus still reads 1 for a day stored as checked in.
        this.status = status;
    }
}
