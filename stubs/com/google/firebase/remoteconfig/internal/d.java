/* Stand-in for Firebase Remote Config internals (the real-time config client) (not served): only the members the app's dispatchers call. */
package com.google.firebase.remoteconfig.internal;

public class d {
    public static final Object f = null;

    public void d(int attempt, Object state) {
    }
}
