/* Stand-in for an SDK-internal task tracker of an outside SDK (not served): only the members the app's
 * dispatchers call. */
package com.ixvonix.lib;

public class TaskTracker {
    public static class Token {
    }
}
