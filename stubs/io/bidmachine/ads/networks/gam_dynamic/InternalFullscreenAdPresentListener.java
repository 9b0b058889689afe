/* Stand-in for BidMachine SDK (not served): only the members the app's dispatchers call. */
package io.bidmachine.ads.networks.gam_dynamic;

public interface InternalFullscreenAdPresentListener {
}
