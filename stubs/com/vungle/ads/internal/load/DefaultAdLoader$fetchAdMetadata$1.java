/* Stand-in for Vungle (Liftoff) SDK (not served): only the members the app's dispatchers call. */
package com.vungle.ads.internal.load;

import com.vungle.ads.internal.model.Placement;

public class DefaultAdLoader$fetchAdMetadata$1 {
    public static void b(DefaultAdLoader loader, Throwable error, Placement placement) {}
}
