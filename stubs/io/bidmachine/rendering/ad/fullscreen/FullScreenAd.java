/* Stand-in for BidMachine SDK (not served): only the members the app's dispatchers call. */
package io.bidmachine.rendering.ad.fullscreen;

import io.bidmachine.rendering.model.Error;

public class FullScreenAd {
    public static void b(FullScreenAd ad, Error error) {}
}
