/* Stand-in for AppLovin's SDK internals (not served): only the members the app's dispatchers call. */
package com.applovin.impl;

public class po {
}
