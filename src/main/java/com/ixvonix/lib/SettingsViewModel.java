package com.ixvonix.lib;

import androidx.lifecycle.ViewModel;

/** The settings screen's view model (holds no state of its own yet). */
public final class SettingsViewModel extends ViewModel {
}
