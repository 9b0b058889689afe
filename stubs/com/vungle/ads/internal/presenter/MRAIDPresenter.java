/* Stand-in for Vungle's MRAIDPresenter (not served): only what RunnableDispatcher's default SDK branch calls; the SDK is not rebuilt, so it does nothing. */
package com.vungle.ads.internal.presenter;

public class MRAIDPresenter {
    public static void a(MRAIDPresenter presenter) {
    }
}
