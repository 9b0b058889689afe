/* Stand-in for an ad SDK's event channel (not served): only the members the app's dispatchers call. */
package com.ixvonix.lib;

public interface EventChannel {
    interface Listener {
        void onEvent(InstantEvent event);
    }
}
