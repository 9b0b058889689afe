/* Stand-in for InMobi SDK (not served): only the members the app's dispatchers call. */
package com.inmobi.sdk;

public interface SdkInitializationListener {
}
