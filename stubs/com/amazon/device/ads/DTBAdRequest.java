/* Stand-in for Amazon Publisher Services' bid request (APS SDK, not served): answers a bid for its first size at once. */
package com.amazon.device.ads;

public final class DTBAdRequest {
    private DTBAdSize[] sizes = new DTBAdSize[0];

    public void setSizes(DTBAdSize... sizes) {
        this.sizes = sizes;
    }

    public void loadAd(DTBAdCallback callback) {
        // The bid is answered at once on the caller's thread, unlike the APS SDK, which answers
        // after a network request.
        callback.onSuccess(new DTBAdResponse(sizes.length > 0 ? sizes[0] : null));
    }
}
