/* Stand-in for the InMobi SDK (not served): only the members the app's dispatchers call. */
package com.inmobi.media;

import com.ixvonix.lib.UnaryFunction;

public class K0 {
    public static void a(UnaryFunction function, Object value) {
    }
}
