/* Stand-in for MobileFuse SDK (not served): only the members the app's dispatchers call. */
package com.mobilefuse.sdk.vast;

public class VastAdRenderer {
    public static void g(VastAdRenderer renderer) {}

    public static void f(VastAdRenderer renderer, java.util.List obstructions) {
    }
}
