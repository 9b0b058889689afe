package com.ixvonix.lib;

import java.util.Arrays;
import java.util.List;

/** Holds the catalogue of store products; a replaced catalogue is read at once by StoreConfigWrapper. */
public final class ProductCatalogHolder {
    public static final ProductCatalogHolder INSTANCE = new ProductCatalogHolder();

    /**
     * Volatile, so a catalogue replaced on one thread is seen by readers on others.
     */
    public volatile BillingRepository.Config catalog = new BillingRepository.Config() {
        @Override
        public List<String> getInAppSkus() {
            return Arrays.asList("6.99_remove_ads", "5.99usd_removeads", "1.99usd_12hints", "5.99usd_50hints", "3.99_50hints",
                    "29.99usd_unlimitedhints", "0.99_2000cardprops", "1.99_5000cardprops", "6.99_50000cardprops", "9.99_unlimitedcardprops");
        }

        @Override
        public List<String> getSubscriptionSkus() {
            return Arrays.asList("4.99usd_week", "89.99usd_year", "12.99usd_month", "59.99usd_year_discount", "39.99usd_year",
                    "39.99usd_year_xmas", "9.99usd_year_discount", "9.99usd_month_discount", "5.99usd_month_discount", "6.99_weekly_subscribe");
        }

        @Override
        public List<String> getConsumableSkus() {
            // Every consumable is also listed among the in-app products.
            return Arrays.asList("1.99usd_12hints", "5.99usd_50hints", "3.99_50hints", "0.99_2000cardprops", "1.99_5000cardprops", "6.99_50000cardprops");
        }

        @Override
        public String getPublicKey() {
            return "";
        }
    };

    /** The subscription products of the catalogue, and the lucky-draw prize's discounted year and month plans. */
    public List<String> subscriptionSkus() {
        // Builds a new list on each call, and keeps any duplicates between the catalogue and the
        // added plans.
        List<String> skus = new java.util.ArrayList<>(catalog.getSubscriptionSkus());
        skus.addAll(Arrays.asList("47.99usd_year_discount", "8.49usd_month_discount"));
        return skus;
    }

    /**
     * The in-app products of the catalogue, and those that the views observing BillingViewModel's prices show:
     * the lucky-draw prize's remove-ads, 50-hints and unlimited-hints offers, and the Princess event's unlock.
     */
    public List<String> inAppSkus() {
        List<String> skus = new java.util.ArrayList<>(catalog.getInAppSkus());
        // The event unlock must stay equal to PRINCESS_EVENT_PRODUCT, the key FlowObserver reads
        // its price by.
        skus.addAll(Arrays.asList("4.99_remove_ads", "4.99usd_50hints", "9.99usd_unlimitedhints", "7.99usd_unlimitedhints",
                "19.99_unlock_all_event_pics"));
        return skus;
    }

    /** Whether sku is an unlimited-hints item (any price of it). */
    public boolean isUnlimitedSku(String sku) {
        // A substring test: every unlimitedhints price matches, unlimitedcardprops does not, and a
        // null sku throws.
        return sku.contains("unlimitedhints");
    }
}
