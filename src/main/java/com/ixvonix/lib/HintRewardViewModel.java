package com.ixvonix.lib;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;

/** Grants hints, counted on the device. */
public class HintRewardViewModel extends AndroidViewModel {
    public HintRewardViewModel(Application application) {
        super(application);
    }

    public final void addHint(int count) {
        Application application = getApplication();
        // Reads 0 when no count is stored yet; e.g. 3 hints plus a count of 2 store 5.
        PrefsUtils.putInt(application, PrefsUtils.getInt(application, 0, "prefHintCount") + count, "prefHintCount");
    }

    // For the posted dispatcher action (DispatchRunnable 2): the hint ad's state (1: no ad loaded).
    public final androidx.lifecycle.MutableLiveData<Integer> status = new androidx.lifecycle.MutableLiveData<>(0);

    /**
     * setValue must run on the main thread and throws IllegalStateException anywhere else.
     */
    public final void setStatus(int value) {
        status.setValue(value);
    }
}
