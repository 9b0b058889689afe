/* Stand-in for the PubMatic OpenWrap SDK (not served): only the members the app's dispatchers call. */
package com.pubmatic.sdk.common;

public interface OpenWrapSDKInitializer {
    interface Listener {
    }
}
