/*
 * Holds an observable diamond total that starts from the stored prefDiamondCount preference, or 0
 * when that preference is absent.
 */
package com.ixvonix.lib;

import androidx.lifecycle.MutableLiveData;

import org.jetbrains.annotations.NotNull;

public final class DiamondCounter {

    @NotNull
    public final MutableLiveData<Integer> diamondCount = new MutableLiveData<>();

    public DiamondCounter() {
        // static read that forces AppConfig to be initialised
        int version = AppConfig.version;
        int count = PrefsUtils.getPrefs(Analytics.appContext).getInt("prefDiamondCount", 0);
        // MutableLiveData.setValue must run on the main thread, so this constructor has to be
        // called there.
        diamondCount.setValue(Integer.valueOf(count));
    }
}
