/* Stand-in for Smaato SDK (not served): only the members the app's dispatchers call. */
package com.smaato.sdk.interstitial.viewmodel;

import com.smaato.sdk.interstitial.InterstitialRequestError;

public class EventListenerNotifications {
    public static void l(EventListenerNotifications notifications, InterstitialRequestError error) {
    }
}
