/* Stand-in for an SDK-internal piece of Fetch2 (download manager, not served): only the members the app's
 * dispatchers call. */
package com.ixvonix.lib;

import java.util.List;

public class ResponseHolder {
    public final Dispatcher dispatcher = new Dispatcher();

    public static class Dispatcher {
        public void dispatch(List list, ResultCallback.Listener listener) {
        }
    }
}
