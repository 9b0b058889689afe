package com.ixvonix.lib;

import com.android.billingclient.api.SkuDetails;

import java.util.Currency;

/** A store product's price as Play Billing reports it. */
public final class SkuDetail {
    public final SkuDetails details;

    public SkuDetail(SkuDetails details) {
        this.details = details;
    }

    /** The formatted price, e.g. "$4.99". */
    public String getPrice() {
        return details.getPrice();
    }

    public Long getPriceAmountMicros() {
        return details.getPriceAmountMicros();
    }

    public String getCurrencySymbol() {
        return Currency.getInstance(details.getPriceCurrencyCode()).getSymbol();
    }
}
