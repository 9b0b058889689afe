/* Stand-in for Amazon Publisher Services' DTBAdSize (APS SDK, not served): a slot's size. */
package com.amazon.device.ads;

public final class DTBAdSize {
    public final int width;
    public final int height;
    public final String slotUUID;

    public DTBAdSize(int width, int height, String slotUUID) {
        this.width = width;
        this.height = height;
        this.slotUUID = slotUUID;
    }
}
