package com.ixvonix.lib;

import com.norsalix.art.activity.Merchandise;

/** The store's products by sku: those of the catalogue. */
public final class Merchandises {
    /** The product sku, null when the catalogue does not have it. */
    public static Merchandise get(String sku) {
        BillingRepository.Config catalog = ProductCatalogHolder.INSTANCE.catalog;
        if (catalog.getInAppSkus().contains(sku) || catalog.getSubscriptionSkus().contains(sku)) {
            return new Merchandise(sku, true);
        }
        // A sku in neither list gives null; a found one is always available.
        return null;
    }
}
