/* Stand-in for Firebase Crashlytics rollouts (not served): only the members the app's dispatchers call. */
package com.ixvonix.lib;

public interface RolloutsRegistry {
    void subscribe(RolloutsSubscriber subscriber);
}
