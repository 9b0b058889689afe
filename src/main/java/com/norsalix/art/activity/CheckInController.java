package com.norsalix.art.activity;

import android.content.Context;

import com.ixvonix.lib.PrefsUtils;

import java.util.Set;

/** The check-in calendar's actions: check in a day (kept in prefCheckInDays, which marks the day: CheckInDayView.getStatus) or ask to make a missed day up. */
public class CheckInController {
    public static final String PREF_CHECK_IN_DAYS = "prefCheckInDays";

    public interface MakeUpListener {
        void onMakeUp(int dayCount);
    }

    public final Context context;
    public MakeUpListener makeUpListener;

    public CheckInController(Context context) {
        this.context = context;
    }

    public void checkIn(int dayCount) {
        Set<String> days = PrefsUtils.getStringSet(context, PREF_CHECK_IN_DAYS);
        // Days are kept as strings in a set, so checking in the same day twice keeps one entry.
        days.add(String.valueOf(dayCount));
        // The whole set is written back each time.
        PrefsUtils.putStringSet(context, PREF_CHECK_IN_DAYS, days);
    }
}
