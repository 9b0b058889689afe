/* Stand-in for Google Mobile Ads (not served): only the members the app's dispatchers call. */
package com.google.android.gms.ads.admanager;

public class AdManagerInterstitialAd {
}
