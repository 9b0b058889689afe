package com.ixvonix.lib;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.android.billingclient.api.BillingClient;

import org.jetbrains.annotations.NotNull;

/** Purchase state from Play Billing: VIP while a subscription is owned. */
public class BillingViewModel extends AndroidViewModel {
    public final MutableLiveData<Boolean> vipLiveData = new MutableLiveData<>(false);

    public BillingViewModel(@NotNull Application application) {
        super(application);
        BillingClient.newBuilder(application).build().queryPurchasesAsync("subs",
                (result, purchases) -> vipLiveData.setValue(result.getResponseCode() == BillingClient.BillingResponseCode.OK && !purchases.isEmpty()));
    }

    public final boolean isVip() {
        return Boolean.TRUE.equals(vipLiveData.getValue());
    }
}
