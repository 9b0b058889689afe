/* Stand-in for AppLovin MAX's loaded ad (AppLovin SDK, not served): its unit and revenue. */
package com.applovin.mediation;

public final class MaxAd {
    public final String adUnitId;
    public final double revenue;

    public MaxAd(String adUnitId, double revenue) {
        this.adUnitId = adUnitId;
        this.revenue = revenue;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public double getRevenue() {
        return revenue;
    }
}
