/* Stand-in for an SDK-internal service connection of an outside SDK (not served): only the members the app's
 * dispatchers call. */
package com.ixvonix.lib;

public class ServiceConnector {
    public void onRequest(Request2 request, Callback callback) {
    }

    public static class Dispatcher {
        public final ServiceConnector connector = new ServiceConnector();
    }
}
