/* Stand-in for Google Mobile Ads' AdRequest (play-services-ads, not served): an ad request carrying nothing. */
package com.google.android.gms.ads;

public class AdRequest {
}
