/* Stand-in for Google Mobile Ads' FullScreenContentCallback (play-services-ads is served; the ad service it calls is not here): told when a full-screen ad shows, closes or fails to show. */
package com.google.android.gms.ads;

public abstract class FullScreenContentCallback {
    public void onAdShowedFullScreenContent() {
    }

    public void onAdDismissedFullScreenContent() {
    }

    public void onAdFailedToShowFullScreenContent(AdError error) {
    }
}
