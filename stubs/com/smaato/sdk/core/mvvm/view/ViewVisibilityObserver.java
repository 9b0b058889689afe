/* Stand-in for Smaato SDK (not served): only the members the app's dispatchers call. */
package com.smaato.sdk.core.mvvm.view;

public class ViewVisibilityObserver {
    public static void c(ViewVisibilityObserver observer) {}
}
