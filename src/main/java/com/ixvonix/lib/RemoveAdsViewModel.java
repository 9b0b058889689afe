package com.ixvonix.lib;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;

/** Whether the remove-ads item is owned, from Play Billing's in-app purchases. */
public class RemoveAdsViewModel extends AndroidViewModel {
    /**
     * Stays false until billing answers.
     */
    public final MutableLiveData<Boolean> removeAdsState = new MutableLiveData<>(false);

    public RemoveAdsViewModel(@NonNull Application application) {
        super(application);
        queryRemoveAds(application, removeAdsState);
    }

    /** Sets [state] to whether billing reports a remove-ads item among the in-app purchases (BillingViewModel too). */
    static void queryRemoveAds(Application application, MutableLiveData<Boolean> state) {
        // A new client per query; the result is written from the callback.
        BillingClient.newBuilder(application).build().queryPurchasesAsync(BillingClient.SkuType.INAPP, (result, purchases) -> {
            boolean owned = false;
            for (Purchase purchase : purchases) {
                // Matches the product id in the purchase JSON, so either price of the remove-ads
                // item counts as owned.
                owned |= purchase.getOriginalJson().contains("6.99_remove_ads") || purchase.getOriginalJson().contains("5.99usd_removeads");
            }
            // A response other than OK counts as not owned, even with purchases listed.
            state.setValue(result.getResponseCode() == BillingClient.BillingResponseCode.OK && owned);
        });
    }
}
