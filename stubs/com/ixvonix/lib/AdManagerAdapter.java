/* Stand-in for an SDK-internal piece of a Google Ad Manager adapter (not served): only the members the app's
 * dispatchers call. */
package com.ixvonix.lib;

import com.google.android.gms.ads.AdValue;

public class AdManagerAdapter {
    public static class PaidEventListener {
        public static void onPaidEvent(PaidEventListener listener, AdValue value) {
        }
    }
}
