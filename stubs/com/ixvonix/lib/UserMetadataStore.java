/* Stand-in for Crashlytics internals (not served): only the members the app's dispatchers call. */
package com.ixvonix.lib;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicMarkableReference;

public class UserMetadataStore {
    public Persistence persistence;
    public String sessionId;
    public KeysHolder customKeys;

    public interface Persistence {
        void writeRollouts(String sessionId, List rollouts);
    }

    public static class KeysHolder {
        public final AtomicMarkableReference<Map> keysRef = new AtomicMarkableReference<>(new HashMap(), false);

        public void scheduleWrite() {
        }
    }
}
