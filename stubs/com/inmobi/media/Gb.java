/* Stand-in for InMobi SDK (not served): only the members the app's dispatchers call. */
package com.inmobi.media;

import com.inmobi.ads.AdMetaInfo;

public class Gb {
    public static void a(Gb owner, AdMetaInfo info) {
    }
}
