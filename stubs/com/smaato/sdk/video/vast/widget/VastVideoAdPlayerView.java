/* Stand-in for Smaato SDK (not served): only the members the app's dispatchers call. */
package com.smaato.sdk.video.vast.widget;

public class VastVideoAdPlayerView {
    public static void d(VastVideoAdPlayerView view) {}
}
