/* Stand-in for BidMachine SDK GAM network (not served): only the members the app's dispatchers call. */
package io.bidmachine.ads.networks.gam;

import io.bidmachine.NetworkAdUnit;

public class GAMLoader {
    public static Object c(NetworkAdUnit unit, InternalGAMAd ad) {
        return null;
    }

    public static class b {
        public static void a(b loader, io.bidmachine.AdsFormat format, c request) {
        }
    }

    public static class c {
    }
}
