package com.ixvonix.lib;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import org.jetbrains.annotations.NotNull;

/** The user's diamonds, as stored on the device (DiamondCounter's "prefDiamondCount"). */
public final class DiamondViewModel extends AndroidViewModel {

    /**
     * Shares DiamondCounter's LiveData, so its updates show here too.
     */
    @NotNull
    public final MutableLiveData<Integer> diamondCount = new DiamondCounter().diamondCount;

    public DiamondViewModel(@NotNull Application application) {
        super(application);
    }

    /** Whether the stored diamonds cover the given price. */
    public final boolean hasEnough(int price) {
        // No value yet counts as not enough. Example: 15 stored and price 20 gives false.
        Integer count = diamondCount.getValue();
        return count != null && count >= price;
    }
}
