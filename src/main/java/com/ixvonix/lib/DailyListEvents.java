package com.ixvonix.lib;

import androidx.lifecycle.MutableLiveData;

/** Daily list events: a reload was asked for. */
public final class DailyListEvents {
    public static final MutableLiveData<Boolean> refreshNeeded = new MutableLiveData<>(false);

    private DailyListEvents() {
    }

    public static void setRefreshNeeded(boolean needed) {
        // setValue must run on the main thread; observers then see the new value.
        refreshNeeded.setValue(needed);
    }
}
