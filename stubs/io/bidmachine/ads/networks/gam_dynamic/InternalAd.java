/* Stand-in for BidMachine (not served): only the members the app's dispatchers call. */
package io.bidmachine.ads.networks.gam_dynamic;

public class InternalAd {
}
