/* Stand-in for an SDK-internal intent handler of an outside SDK (not served): only the members the app's
 * dispatchers call. */
package com.ixvonix.lib;

import android.content.Intent;

public class IntentHandler {
    public void handleIntent(Intent intent) {
    }
}
