/* Stand-in for Unity Ads' SCAR ad metadata (Unity Ads SDK, not served): the ad unit to load. */
package com.ixvonix.lib;

public final class ScarAdConfig {
    public final String adUnitId;

    public ScarAdConfig(String adUnitId) {
        this.adUnitId = adUnitId;
    }
}
