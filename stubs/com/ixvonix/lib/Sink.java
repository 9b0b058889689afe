/* Stand-in for an ad SDK's callback (not served): only the members the app's dispatchers call. */
package com.ixvonix.lib;

public interface Sink {
    void a();
}
