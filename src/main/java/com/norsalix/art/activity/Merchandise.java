package com.norsalix.art.activity;

/** A store product and whether the store offers it now. */
public class Merchandise {
    public final String sku;
    /**
     * sku is fixed at creation, while available can change afterwards.
     */
    public boolean available;

    public Merchandise(String sku, boolean available) {
        this.sku = sku;
        this.available = available;
    }

    @Override
    public String toString() {
        return "Merchandise(" + sku + ", available=" + available + ")";
    }
}
