/*
 * Keeps an ad-ticket count in preferences under prefAdTicketCount. grantReward adds to the stored
 * count. getRewardLiveData reads the count into the same LiveData on every call, so observers see
 * the value stored at the latest call.
 */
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
        // Writes back the stored count plus count: granting 2 to a stored 3 stores 5. The LiveData
        // is not set here, so observers see the new total only after getRewardLiveData is called
        // again.
        PrefsUtils.putInt(application, PrefsUtils.getInt(application, 0, "prefAdTicketCount") + count, "prefAdTicketCount");
    }

    private final androidx.lifecycle.MutableLiveData<Integer> rewardLiveData = new androidx.lifecycle.MutableLiveData<>();

    /** The ad tickets the user holds. */
    public final androidx.lifecycle.LiveData<Integer> getRewardLiveData() {
        // LiveData.setValue must be called on the main thread, so callers of this getter need to
        // be on it.
        rewardLiveData.setValue(PrefsUtils.getInt(getApplication(), 0, "prefAdTicketCount"));
        return rewardLiveData;
    }
}
