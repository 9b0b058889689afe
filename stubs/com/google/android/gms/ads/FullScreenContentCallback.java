/* Stand-in for Google Mobile Ads' FullScreenContentCallback (play-services-ads, not served): told when a full-screen ad shows and closes. */
package com.google.android.gms.ads;

public abstract class FullScreenContentCallback {
    public void onAdShowedFullScreenContent() {
    }

    public void onAdDismissedFullScreenContent() {
    }
}
