/* Stand-in for Amazon Publisher Services' bid response (APS SDK, not served). */
package com.amazon.device.ads;

public final class DTBAdResponse {
    public final DTBAdSize size;

    DTBAdResponse(DTBAdSize size) {
        this.size = size;
    }
}
