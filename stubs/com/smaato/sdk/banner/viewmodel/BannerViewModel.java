/* Stand-in for Smaato SDK (not served): only the members the app's dispatchers call. */
package com.smaato.sdk.banner.viewmodel;

public class BannerViewModel {
    public static void o(BannerViewModel viewModel) {}
}
