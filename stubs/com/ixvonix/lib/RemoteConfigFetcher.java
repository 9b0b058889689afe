/* Stand-in for Firebase Remote Config's fetch handler (not served): only the members the app's dispatchers call. */
package com.ixvonix.lib;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.concurrent.Executor;

public class RemoteConfigFetcher {
    /** Keeps the last config put in it. */
    public static class ConfigCache {
        public com.google.firebase.remoteconfig.internal.b config;

        /**
         * Keeps the config in memory only, unlike Remote Config, which also writes it to disk.
         */
        public Task<com.google.firebase.remoteconfig.internal.b> put(com.google.firebase.remoteconfig.internal.b config) {
            this.config = config;
            return Tasks.forResult(config);
        }
    }

    public final ConfigCache configCache = new ConfigCache();
    public final Executor executor = Runnable::run;
}
