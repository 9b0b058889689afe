/* Stand-in for Unity Ads' SCAR error messages (Unity Ads SDK, not served). */
package com.ixvonix.lib;

public final class ScarErrors {
    private ScarErrors() {
    }

    public static String notLoadedError(ScarAdConfig adConfig) {
        return "Cannot show ad that is not loaded for placement " + adConfig.adUnitId;
    }
}
