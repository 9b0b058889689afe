/* Stand-in for Firebase Remote Config rollouts (not served): only the members the app's dispatchers call. */
package com.ixvonix.lib;

public interface RolloutsSubscriber {
}
