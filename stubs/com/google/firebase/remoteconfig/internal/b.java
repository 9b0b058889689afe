/* Stand-in for Firebase Remote Config internals (not served): only the members the app's dispatchers call. */
package com.google.firebase.remoteconfig.internal;

/** A fetched config: c is its content. */
public class b {
    public Object c;
}
