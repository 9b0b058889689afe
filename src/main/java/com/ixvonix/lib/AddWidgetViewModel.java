package com.ixvonix.lib;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

/** The add-widget page's reward tiles: whether each reward is waiting to be claimed. */
public final class AddWidgetViewModel extends ViewModel {
    public MutableLiveData<Boolean> adRewardData;
    public MutableLiveData<Boolean> hintRewardData;
}
