/* Stand-in for Google Mobile Ads' OnAdInspectorClosedListener (play-services-ads is served; the ad service it calls is not here): told when the ad inspector closes (null: no error). */
package com.google.android.gms.ads;

public interface OnAdInspectorClosedListener {
    void onAdInspectorClosed(AdInspectorError error);
}
