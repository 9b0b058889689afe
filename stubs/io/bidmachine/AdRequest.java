/* Stand-in for BidMachine SDK (not served): only the members the app's dispatchers call. */
package io.bidmachine;

import io.bidmachine.utils.lazy.LazyValue;

public class AdRequest {
    public static Object g(AdRequest request, LazyValue value) {
        return null;
    }

    public static Object i(NetworkConfig config, String key) {
        return null;
    }

    public static Object h(AdRequest request, LazyValue value) {
        return null;
    }
}
