package com.ixvonix.lib;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;

/** Play Billing purchases: the listener hears each purchase's billing result. */
public final class PurchaseManager {
    public interface Listener {
        void onPurchase(BillingResult result, Purchase purchase);
    }

    public final Listener listener;

    public PurchaseManager(Listener listener) {
        this.listener = listener;
    }
}
