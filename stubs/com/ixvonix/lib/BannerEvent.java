/* Stand-in for InMobi SDK banner event (not served): only the members the app's dispatchers call. */
package com.ixvonix.lib;

public class BannerEvent {
}
