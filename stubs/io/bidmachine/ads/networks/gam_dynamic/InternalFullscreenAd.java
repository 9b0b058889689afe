/* Stand-in for BidMachine SDK (not served): only the members the app's dispatchers call. */
package io.bidmachine.ads.networks.gam_dynamic;

import android.app.Activity;

public class InternalFullscreenAd {
    public static void i(InternalFullscreenAd ad, Activity activity, InternalFullscreenAdPresentListener listener) {}
}
