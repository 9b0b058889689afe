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
}
