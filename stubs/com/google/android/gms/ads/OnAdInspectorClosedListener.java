/* Stand-in for Google Mobile Ads' OnAdInspectorClosedListener (play-services-ads, not served): told when the ad inspector closes (null: no error). */
package com.google.android.gms.ads;

public interface OnAdInspectorClosedListener {
    void onAdInspectorClosed(AdInspectorError error);
}
