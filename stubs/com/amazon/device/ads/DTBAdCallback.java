/* Stand-in for Amazon Publisher Services' bid callback (APS SDK, not served). */
package com.amazon.device.ads;

public interface DTBAdCallback {
    void onSuccess(DTBAdResponse response);
}
