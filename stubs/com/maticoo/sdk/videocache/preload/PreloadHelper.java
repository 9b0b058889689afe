/* Stand-in for Maticoo SDK (not served): only the members the app's dispatchers call. */
package com.maticoo.sdk.videocache.preload;

public class PreloadHelper {
    public static void a(PreloadHelper helper, String url) {
    }
}
