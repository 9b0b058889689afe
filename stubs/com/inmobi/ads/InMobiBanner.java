/* Stand-in for InMobi SDK (not served): only the members the app's dispatchers call. */
package com.inmobi.ads;

import com.ixvonix.lib.BannerEvent;

public class InMobiBanner {
    public static void a(InMobiBanner banner, BannerEvent event) {
    }
}
