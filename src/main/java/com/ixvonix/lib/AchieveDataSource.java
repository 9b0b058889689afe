package com.ixvonix.lib;

import androidx.lifecycle.LiveData;

/** A screen whose daily achievement data CalendarBottomSheet follows: each emission re-selects the pending day. */
public interface AchieveDataSource {
    LiveData<?> getAchieveData();
}
