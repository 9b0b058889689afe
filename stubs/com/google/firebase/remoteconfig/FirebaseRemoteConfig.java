// Stand-in for Firebase Remote Config (not served by Maven Central): fetches nothing and answers
// each key with the app's own defaults (setDefaultsAsync), unless a test's own call puts a
// remote value into remoteValues.
package com.google.firebase.remoteconfig;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public final class FirebaseRemoteConfig {
    private static final FirebaseRemoteConfig INSTANCE = new FirebaseRemoteConfig();
    /** Values as fetched from the server; empty unless a test puts one. */
    public static final Map<String, Object> remoteValues = new HashMap<>();
    private final Map<String, Object> defaults = new HashMap<>();

    public static FirebaseRemoteConfig getInstance() {
        return INSTANCE;
    }

    public void setDefaultsAsync(Map<String, Object> defaults) {
        this.defaults.putAll(defaults);
    }

    private Object value(String key) {
        return remoteValues.containsKey(key) ? remoteValues.get(key) : defaults.get(key);
    }

    public boolean getBoolean(String key) {
        Object value = value(key);
        // Only "true" counts; Firebase also takes 1, yes, on.
        return value != null && Boolean.parseBoolean(String.valueOf(value));
    }

    public long getLong(String key) {
        Object value = value(key);
        // Throws on a non-number; Firebase gives 0.
        return value == null ? 0L : Long.parseLong(String.valueOf(value));
    }

    public String getString(String key) {
        Object value = value(key);
        return value == null ? "" : String.valueOf(value);
    }

    public Set<String> getKeysByPrefix(String prefix) {
        Set<String> keys = new HashSet<>();
        for (String key : defaults.keySet()) {
            if (key.startsWith(prefix)) keys.add(key);
        }
        for (String key : remoteValues.keySet()) {
            if (key.startsWith(prefix)) keys.add(key);
        }
        return keys;
    }
}
