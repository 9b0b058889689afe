/* Stand-in for AppLovin SDK (not served): only the members the app's dispatchers call. */
package com.applovin.impl.sdk;

public class j {
}
