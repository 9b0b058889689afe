/* Stand-in for an ad SDK's deferred config task (not served): only the members the app's dispatchers call. */
package com.ixvonix.lib;

public interface Tracker {
    Object execute();
}
