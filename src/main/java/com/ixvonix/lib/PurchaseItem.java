package com.ixvonix.lib;

/** One purchase to start: the product id, its billing type ("inapp" or "subs") and the product. */
public final class PurchaseItem {
    public final String productId;
    public final String type;
    public final MerchandiseHelper.Merchandise merchandise;

    /**
     * Fields are fixed at creation; type decides how the billing flow is started.
     */
    public PurchaseItem(String productId, String type, MerchandiseHelper.Merchandise merchandise) {
        this.productId = productId;
        this.type = type;
        this.merchandise = merchandise;
    }
}
