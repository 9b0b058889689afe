/* Stand-in for Unity Ads' SCAR query info (Unity Ads SDK, not served): nothing of it is read. */
package com.ixvonix.lib;

public final class AdQueryInfo {
}
