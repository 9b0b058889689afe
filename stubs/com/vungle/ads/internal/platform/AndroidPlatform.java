/* Stand-in for Vungle SDK internals (not served): only the members the app's dispatchers call. */
package com.vungle.ads.internal.platform;

import androidx.core.util.Consumer;

public class AndroidPlatform {
    public static void b(AndroidPlatform platform, Consumer consumer) {
    }
}
