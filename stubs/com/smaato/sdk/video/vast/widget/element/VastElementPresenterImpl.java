/* Stand-in for Smaato SDK (not served): only the members the app's dispatchers call. */
package com.smaato.sdk.video.vast.widget.element;

public class VastElementPresenterImpl {
    public static void b(VastElementPresenterImpl presenter) {}
}
