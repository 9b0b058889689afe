/* Stand-in for Google Mobile Ads' AdRequest (play-services-ads is served; the ad service it calls is not here): an ad request carrying nothing. */
package com.google.android.gms.ads;

public class AdRequest {
}
