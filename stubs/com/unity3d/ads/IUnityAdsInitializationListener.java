/* Stand-in for Unity Ads SDK (not served): only the members the app's dispatchers call. */
package com.unity3d.ads;

/**
 * Unity Ads also declares onInitializationFailed; this stub leaves it out.
 */
public interface IUnityAdsInitializationListener {
    void onInitializationComplete();
}
