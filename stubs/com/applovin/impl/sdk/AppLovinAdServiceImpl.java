/* Stand-in for AppLovin SDK (not served): only the members the app's dispatchers call. */
package com.applovin.impl.sdk;

import com.applovin.sdk.AppLovinAdLoadListener;

public class AppLovinAdServiceImpl {
    public static void c(AppLovinAdServiceImpl service, AppLovinError error, AppLovinAdLoadListener listener) {}
}
