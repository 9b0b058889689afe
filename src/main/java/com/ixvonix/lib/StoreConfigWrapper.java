/*
 * Adapts a product catalog holder to the billing repository's config. The SKU lists are read from
 * the holder's catalog on each call.
 */
package com.ixvonix.lib;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public final class StoreConfigWrapper implements BillingRepository.Config {
    /**
     * The catalog is reached through this holder on every call, so a catalog swapped into the
     * holder is seen by later calls.
     */
    public final ProductCatalogHolder catalogHolder;

    public StoreConfigWrapper(ProductCatalogHolder delegate) {
        this.catalogHolder = delegate;
    }
    @NotNull
    @Override
    public final List<String> getInAppSkus() {
        // The list comes straight from the catalog, with no copy or filtering here.
        return this.catalogHolder.catalog.getInAppSkus();
    }

    @NotNull
    @Override
    public final List<String> getSubscriptionSkus() {
        return this.catalogHolder.catalog.getSubscriptionSkus();
    }

    @NotNull
    @Override
    public final List<String> getConsumableSkus() {
        return this.catalogHolder.catalog.getConsumableSkus();
    }

    @NotNull
    @Override
    public final String getPublicKey() {
        this.catalogHolder.catalog.getPublicKey();
        return "YOUR_BASE64_ENCODED_PUBLIC_KEY";
    }
}
