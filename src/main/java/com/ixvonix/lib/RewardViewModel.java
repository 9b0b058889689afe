package com.ixvonix.lib;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;

import org.jetbrains.annotations.NotNull;

/** Grants ad rewards: ad tickets, kept on the device. */
public class RewardViewModel extends AndroidViewModel {
    public RewardViewModel(@NotNull Application application) {
        super(application);
    }

    public final void grantReward(int count) {
        Application application = getApplication();
        PrefsUtils.putInt(application, PrefsUtils.getInt(application, 0, "prefAdTicketCount") + count, "prefAdTicketCount");
    }
}
