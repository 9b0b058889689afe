/* Stand-in for BidMachine SDK (not served): only the members the app's dispatchers call. */
package io.bidmachine.ads.networks.gam_dynamic;

import io.bidmachine.protobuf.Waterfall;

public class WaterfallLoader {
    public static void c(WaterfallLoader loader, Waterfall.Configuration.AdUnit adUnit) {}
}
