/* Stand-in for the MobileFuse SDK's ViewTreeInspector (not served): only the members the app's dispatchers call; the SDK is not rebuilt, so they do nothing. */
package com.mobilefuse.sdk.omid.viewtree;

import java.util.List;

public class ViewTreeInspector {
    public interface ObstructionsChangeListener {
        void onChanged(List list);
    }

    public static void a(ViewTreeInspector inspector) {
    }
}
