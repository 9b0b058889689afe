/* Stand-in for Unity Ads SDK (not served): only the members the app's dispatchers call. */
package com.unity3d.services.banners.view;

public class ScarBannerContainer {
    public static void a(ScarBannerContainer container) {}
}
