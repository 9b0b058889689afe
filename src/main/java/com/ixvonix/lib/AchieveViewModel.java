package com.ixvonix.lib;

import androidx.lifecycle.ViewModel;

/** The daily achievements' view model (CalendarBottomSheet, test mode). */
public final class AchieveViewModel extends ViewModel {
}
