/* Stand-in for Smaato SDK (not served): only the members the app's dispatchers call. */
package com.smaato.sdk.core.dnsbasedresource;

public class ExpirationBasedDnsResourceCache {
    public static void a(ExpirationBasedDnsResourceCache cache) {}
}
