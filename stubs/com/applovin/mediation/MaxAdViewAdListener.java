/* Stand-in for AppLovin MAX's banner listener (AppLovin SDK, not served). */
package com.applovin.mediation;

public interface MaxAdViewAdListener {
    void onAdLoaded(MaxAd ad);
}
