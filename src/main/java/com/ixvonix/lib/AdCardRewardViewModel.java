package com.ixvonix.lib;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;

/** Grants ad cards (each skips one ad), counted on the device with the ad tickets. */
public class AdCardRewardViewModel extends AndroidViewModel {
    public AdCardRewardViewModel(Application application) {
        super(application);
    }

    public final void addAdCard(int count) {
        Application application = getApplication();
        String key = AdTicketViewModel.PREF_AD_TICKET_COUNT;
        PrefsUtils.putInt(application, PrefsUtils.getInt(application, 0, key) + count, key);
    }
}
