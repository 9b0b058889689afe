/* Stand-in for Firebase components (deferred providers) (not served): only the members the app's dispatchers call. */
package com.ixvonix.lib;

public interface ComponentProvider {
    Object get();
}
