/* Stand-in for Fetch2 (download manager) Func callback (not served): only the members the app's dispatchers call. */
package com.ixvonix.lib;

public interface ResultCallback {
    void call(Object result);

    /** The listener a dispatched result list goes to. */
    interface Listener {
    }
}
