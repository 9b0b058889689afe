/* Stand-in for Firebase Remote Config internals (the config fetch handler) (not served): only the members the app's dispatchers call. */
package com.google.firebase.remoteconfig.internal;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.Map;

public class c {
    public static final int[] k = new int[0];

    /** A fetch: there is no server, so it fails. */
    public Task b(long minimumFetchIntervalSeconds, Task previous, Map customHeaders) {
        return Tasks.forException(new java.io.IOException("no remote config server"));
    }
}
