/* Stand-in for BidMachine SDK GAM network (not served): only the members the app's dispatchers call. */
package io.bidmachine.ads.networks.gam;

public class InternalGAMAd {
}
