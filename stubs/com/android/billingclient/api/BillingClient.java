// Stand-in for Google Play's billing service, which isn't here: the billing library is served, but its client
// talks to the Play Store's billing service on the device. It answers unpaid: no purchase is owned unless a
// test's own call adds one to ownedPurchases, and purchases are answered by the product type asked for.
package com.android.billingclient.api;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BillingClient {
    /** Purchases the stand-in reports as owned, by product type ("subs", "inapp"); empty unless a test adds one. */
    public static final Map<String, List<Purchase>> ownedPurchases = new HashMap<>();

    /** Products the stand-in knows, with their prices; empty unless a test adds one. */
    public static final List<SkuDetails> availableSkuDetails = new ArrayList<>();

    /** Purchase flows started (their product ids), for a test to read. Each ends unpaid. */
    public static final List<String> launchedFlows = new ArrayList<>();

    private PurchasesUpdatedListener listener;

    public static final class BillingResponseCode {
        public static final int OK = 0;
        public static final int USER_CANCELED = 1;
    }

    public static final class SkuType {
        public static final String INAPP = "inapp";
        public static final String SUBS = "subs";
    }

    public static final class Builder {
        private PurchasesUpdatedListener listener;

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public BillingClient build() {
            BillingClient client = new BillingClient();
            client.listener = listener;
            return client;
        }
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    public void queryPurchasesAsync(String productType, PurchasesResponseListener listener) {
        // This answers before the call returns. Play Billing answers later, on its own thread.
        listener.onQueryPurchasesResponse(new BillingResult(BillingResponseCode.OK),
                new ArrayList<>(ownedPurchases.getOrDefault(productType, new ArrayList<>())));
    }

    /** Answers with the known products among those asked for. */
    public void querySkuDetailsAsync(SkuDetailsParams params, SkuDetailsResponseListener listener) {
        List<SkuDetails> found = new ArrayList<>();
        for (SkuDetails details : availableSkuDetails) {
            if (params.getSkusList().contains(details.getSku()) && params.getSkuType().equals(details.getType())) {
                found.add(details);
            }
        }
        listener.onSkuDetailsResponse(new BillingResult(BillingResponseCode.OK), found);
    }

    /** The purchase sheet opens and is closed unpaid: the listener hears USER_CANCELED and no purchase. */
    public BillingResult launchBillingFlow(android.app.Activity activity, BillingFlowParams params) {
        launchedFlows.add(params.getSku());
        if (listener != null) {
            // The listener hears back before launchBillingFlow returns. Play Billing reports the
            // outcome only after the user leaves the purchase sheet.
            listener.onPurchasesUpdated(new BillingResult(BillingResponseCode.USER_CANCELED), null);
        }
        return new BillingResult(BillingResponseCode.OK);
    }
}
