/* Stand-in for Smaato's VersionBasedDnsResourceCache (not served): only what RunnableDispatcher's SDK branch 19 calls; the SDK is not rebuilt, so it does nothing. */
package com.smaato.sdk.core.dnsbasedresource;

public class VersionBasedDnsResourceCache {
    public static void c(VersionBasedDnsResourceCache cache) {
    }
}
