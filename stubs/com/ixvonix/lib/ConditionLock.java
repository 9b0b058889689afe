/* Stand-in for an SDK-internal piece of BidMachine's media player (not served): only the members the app's
 * dispatchers call. */
package com.ixvonix.lib;

public class ConditionLock {
}
