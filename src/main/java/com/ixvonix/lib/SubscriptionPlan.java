package com.ixvonix.lib;

/**
 * The plans the store and promotion screens sell; HalloweenPromotionActivity and
 * HalloweenPromotionStoreActivity tell them apart by ordinal (2-3 weekly, 4 and 7-9 yearly, 6 and 10 monthly).
 */
public enum SubscriptionPlan {
    /**
     * Screens compare ordinals, so reordering or inserting plans changes which screen groups a
     * plan falls in. Add new plans at the end.
     */
    MONTHLY_XMAS_DISCOUNT("5.99usd_month_discount"),
    YEARLY("89.99usd_year"),
    WEEKLY("4.99usd_week"),
    WEEKLY_DISCOUNT("4.99usd_week_discount"),
    YEARLY_DISCOUNT("59.99usd_year_discount"),
    REMOVE_AD("6.99_remove_ads"),
    MONTHLY_DISCOUNT("9.99usd_month_discount"),
    YEARLY_XMAS_DISCOUNT("9.99usd_year_discount"),
    YEARLY_DISCOUNT_3999("39.99usd_year"),
    YEARLY_XMAS_DISCOUNT_3999("39.99usd_year_xmas"),
    /**
     * Same product id as MONTHLY_DISCOUNT; only the ordinal tells the two apart.
     */
    MONTHLY_DISCOUNT_999("9.99usd_month_discount"),
    MONTHLY("12.99usd_month");

    public final String productId;

    SubscriptionPlan(String productId) {
        this.productId = productId;
    }
}
