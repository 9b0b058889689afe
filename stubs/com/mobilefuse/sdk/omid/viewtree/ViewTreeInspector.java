/* Stand-in for the MobileFuse SDK (not served): only the members the app's dispatchers call. */
package com.mobilefuse.sdk.omid.viewtree;

import java.util.List;

public class ViewTreeInspector {
    public interface ObstructionsChangeListener {
        void onChanged(List list);
    }
}
