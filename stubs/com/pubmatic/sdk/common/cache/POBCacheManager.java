/* Stand-in for the PubMatic OpenWrap SDK (not served): only the members the app's dispatchers call. */
package com.pubmatic.sdk.common.cache;

public class POBCacheManager {
    public interface UserAgentListener {
        void onUserAgentReceived(String userAgent);
    }
}
