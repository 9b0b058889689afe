/* Stand-in for the ad SDK listener that AdImpressionListener extends (not identified, not served): no members are called. */
package com.ixvonix.lib;

public interface AdEventListener {
}
