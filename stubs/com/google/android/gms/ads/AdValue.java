/* Stand-in for Google Mobile Ads (play-services-ads is served; the ad service it calls is not here): only the members the app's dispatchers call. */
package com.google.android.gms.ads;

public class AdValue {
}
