/* Stand-in for the MobileFuse SDK (not served): only the members the app's dispatchers call. */
package com.mobilefuse.sdk;

public class AdLifecycleEvent {
}
