/* Stand-in for the MobileFuse SDK (not served): only the members the app's dispatchers call. */
package com.mobilefuse.sdk;

import java.util.Map;

public class AdController {
    public void onAdLifecycleEvent(AdLifecycleEvent event, ExtendedAdType adType, Map map) throws Throwable {
    }
}
