/* Stand-in for Smaato SDK (not served): only the members the app's dispatchers call. */
package com.smaato.sdk.rewarded.viewmodel;

import com.smaato.sdk.rewarded.EventListener;
import com.smaato.sdk.rewarded.RewardedRequestError;

public class RewardedAdEventListenerNotifications {
    public static void h(EventListener listener, RewardedRequestError error) {}
    public static void f(EventListener listener, RewardedAdEventListenerNotifications notifications, Throwable error) {}
}
