/*
 * Wraps one private SharedPreferences file, named after the package, with typed getters and
 * setters. Every overload without a Context goes through Analytics.appContext, so that must be set
 * first. Writes use apply(), which updates memory at once and saves to disk in the background, so
 * a read right after a put already sees the new value.
 */
package com.ixvonix.lib;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashSet;
import java.util.Set;

/** The app's preferences, kept on the device in its default shared preferences file. */
public final class PrefsUtils {

    public static SharedPreferences getPrefs(Context context) {
        // MODE_PRIVATE makes the file readable only by this app. The "<package>_preferences" name
        // is the same file that PreferenceManager's default preferences use.
        return context.getSharedPreferences(context.getPackageName() + "_preferences", Context.MODE_PRIVATE);
    }

    /** The app's preferences through the application context. */
    public static SharedPreferences getPrefs() {
        return getPrefs(Analytics.appContext);
    }

    public static boolean getBoolean(Context context, String key, boolean defaultValue) {
        return getPrefs(context).getBoolean(key, defaultValue);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        getPrefs(context).edit().putBoolean(key, value).apply();
    }

    /**
     * Watch the argument order here: in getInt, putInt, getLong and putLong the key comes last,
     * after the value or default. In getBoolean and putString the key comes first.
     */
    public static int getInt(Context context, int defaultValue, String key) {
        return getPrefs(context).getInt(key, defaultValue);
    }

    public static void putInt(Context context, int value, String key) {
        getPrefs(context).edit().putInt(key, value).apply();
    }

    public static boolean getBoolean(String key, boolean defaultValue) {
        return getBoolean(Analytics.appContext, key, defaultValue);
    }

    public static String getString(String key) {
        return getString(Analytics.appContext, key);
    }

    public static void putString(Context context, String key, String value) {
        getPrefs(context).edit().putString(key, value).apply();
    }

    public static long getLong(Context context, long defaultValue, String key) {
        return getPrefs(context).getLong(key, defaultValue);
    }

    public static void putLong(long value, Context context, String key) {
        getPrefs(context).edit().putLong(key, value).apply();
    }

    public static String getString(Context context, String key) {
        // Returns null when the key is absent. A key stored with another type throws
        // ClassCastException.
        return getPrefs(context).getString(key, null);
    }

    public static void putString(String key, String value) {
        putString(Analytics.appContext, key, value);
    }

    public static void putInt(int value, String key) {
        putInt(Analytics.appContext, value, key);
    }

    public static long getLong(Context context, String key) {
        // An absent key reads as 0, the same as a stored 0.
        return getPrefs(context).getLong(key, 0L);
    }

    /** A copy of the stored set (empty when there is none); change it and put it back. */
    public static Set<String> getStringSet(Context context, String key) {
        // Android requires callers not to modify the set that getStringSet returns, which is why
        // this returns a copy.
        return new HashSet<>(getPrefs(context).getStringSet(key, new HashSet<>()));
    }

    public static Set<String> getStringSet(String key) {
        return getStringSet(Analytics.appContext, key);
    }

    public static void putStringSet(Context context, String key, Set<String> value) {
        // Copying also means that later changes to the caller's set do not reach what is stored.
        getPrefs(context).edit().putStringSet(key, new HashSet<>(value)).apply();
    }

    public static void putStringSet(String key, Set<String> value) {
        putStringSet(Analytics.appContext, key, value);
    }

    public static void registerListener(Context context, SharedPreferences.OnSharedPreferenceChangeListener listener) {
        // SharedPreferences holds its listeners weakly, so the caller must keep its own reference
        // to the listener or it can stop firing.
        getPrefs(context).registerOnSharedPreferenceChangeListener(listener);
    }

    public static void unregisterListener(Context context, SharedPreferences.OnSharedPreferenceChangeListener listener) {
        getPrefs(context).unregisterOnSharedPreferenceChangeListener(listener);
    }
}
