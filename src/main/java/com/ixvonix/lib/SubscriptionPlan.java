package com.ixvonix.lib;

/** The subscription plans the promotion screens offer; HalloweenPromotionActivity tells them apart by ordinal. */
public enum SubscriptionPlan {
    MONTHLY("12.99usd_month"),
    YEARLY("89.99usd_year"),
    WEEKLY("4.99usd_week"),
    MONTHLY_XMAS_DISCOUNT("5.99usd_month_discount"),
    YEARLY_DISCOUNT("59.99usd_year_discount"),
    WEEKLY_DISCOUNT("4.99usd_week_discount"),
    MONTHLY_DISCOUNT("9.99usd_month_discount"),
    YEARLY_XMAS_DISCOUNT("9.99usd_year_discount"),
    YEARLY_DISCOUNT_3999("39.99usd_year"),
    YEARLY_XMAS_DISCOUNT_3999("39.99usd_year_xmas");

    public final String productId;

    SubscriptionPlan(String productId) {
        this.productId = productId;
    }
}
