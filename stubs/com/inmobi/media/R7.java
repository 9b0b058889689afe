/* Stand-in for InMobi SDK (not served): only the members the app's dispatchers call. */
package com.inmobi.media;

import com.inmobi.ads.AdMetaInfo;

public class R7 {
    public static void y(R7 owner, AdMetaInfo info) {
    }
}
