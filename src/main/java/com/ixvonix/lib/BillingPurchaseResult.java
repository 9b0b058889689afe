/*
 * Pairs a billing result with an optional purchase list. Both are set once at construction,
 * purchases is null when no list was given, and the list passed in is kept as is.
 */
package com.ixvonix.lib;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

public final class BillingPurchaseResult {

    @Nullable
    public final List purchases;

    public final com.android.billingclient.api.BillingResult billingResult;

    public BillingPurchaseResult(com.android.billingclient.api.BillingResult billingResult, @Nullable ArrayList list) {
        this.purchases = list;
        this.billingResult = billingResult;
    }
}
