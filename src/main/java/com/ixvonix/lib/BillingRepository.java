package com.ixvonix.lib;

/** The app's store products. */
public final class BillingRepository {

    /** Which product ids the store sells, by kind. */
    public interface Config {
        java.util.List<String> getInAppSkus();

        java.util.List<String> getSubscriptionSkus();

        java.util.List<String> getConsumableSkus();

        String getPublicKey();
    }

    /** Hears how consuming a purchase ended. */
    public interface Listener {
        void onConsumeSuccess(com.android.billingclient.api.Purchase purchase);

        void onConsumeFailed(String debugMessage, java.util.List<String> skus);
    }

    /**
     * Starts null; it holds one listener at a time, and a new assignment replaces the old one.
     */
    public Listener listener;
}
