package com.ixvonix.lib;

/** Looks up a store product by id in the app's product catalogue. */
public final class MerchandiseHelper {
    /** A product of the catalogue; available when the catalogue offers it. */
    public static final class Merchandise {
        public final String productId;
        public final boolean isAvailable;

        public Merchandise(String productId, boolean isAvailable) {
            this.productId = productId;
            this.isAvailable = isAvailable;
        }
    }

    private MerchandiseHelper() {
    }

    /** The product with this id, or null when the catalogue lists no such product. */
    public static Merchandise findMerchandise(String productId) {
        StoreConfigWrapper config = new StoreConfigWrapper(ProductCatalogHolder.INSTANCE);
        // Either sku list counts; an id in both still gives one available product.
        if (config.getInAppSkus().contains(productId) || config.getSubscriptionSkus().contains(productId)) {
            return new Merchandise(productId, true);
        }
        // Unknown ids give null, never a product with isAvailable false.
        return null;
    }
}
