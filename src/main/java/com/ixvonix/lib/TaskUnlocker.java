/*
 * Adds a task id to the persisted unlocked-task set and logs the unlock source to analytics.
 */
package com.ixvonix.lib;

import java.util.Set;

/** Unlocked tasks, kept on the device with how they were unlocked. */
public final class TaskUnlocker {
    public static final String PREF_UNLOCKED_TASKS = "prefUnlockedTasks";

    private TaskUnlocker() {
    }

    public static void unlock(String taskId, String source) {
        // Copies the stored set first, because the set SharedPreferences returns must not be
        // modified in place; a repeated id collapses into one entry.
        Set<String> unlocked = new java.util.HashSet<>(PrefsUtils.getPrefs(Analytics.appContext).getStringSet(PREF_UNLOCKED_TASKS, new java.util.HashSet<>()));
        unlocked.add(taskId);
        PrefsUtils.getPrefs(Analytics.appContext).edit().putStringSet(PREF_UNLOCKED_TASKS, unlocked).apply();
        Analytics.logEvent(BundleUtils.bundleOf("source", source), "Task_Unlock");
    }
}
