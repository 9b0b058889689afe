package com.ixvonix.lib;

import com.norsalix.art.activity.Merchandise;

/** A purchase asked for: its sku, type (inapp or subs) and product. */
public final class PurchaseResult {
    public final String sku;
    public final String type;
    public final Merchandise merchandise;

    public PurchaseResult(String sku, String type, Merchandise merchandise) {
        this.sku = sku;
        this.type = type;
        this.merchandise = merchandise;
    }

    /**
     * Used for logs; merchandise is printed with its own toString.
     */
    @Override
    public String toString() {
        return "PurchaseResult(" + sku + ", " + type + ", " + merchandise + ")";
    }
}
