/* Stand-in for Unity Ads' SCAR error handler (Unity Ads SDK, not served). */
package com.ixvonix.lib;

public interface ScarErrorHandler {
    void handleError(String error);
}
