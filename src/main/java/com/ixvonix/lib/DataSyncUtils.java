package com.ixvonix.lib;

import android.content.Context;

import java.util.HashSet;
import java.util.Set;

/** Marks a kind of user data as changed, so the next sync of the device's data includes it. */
public final class DataSyncUtils {
    public static void notifyDataChanged(Context context, String type) {
        // Copied, because a set from getStringSet must not be changed in place.
        Set<String> pending = new HashSet<>(PrefsUtils.getPrefs(context).getStringSet("prefPendingSyncTypes", new HashSet<>()));
        // Adding a type that is already pending changes nothing.
        pending.add(type);
        PrefsUtils.getPrefs(context).edit().putStringSet("prefPendingSyncTypes", pending).apply();
    }
}
