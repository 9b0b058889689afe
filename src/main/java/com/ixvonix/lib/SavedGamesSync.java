package com.ixvonix.lib;

import android.content.Context;

/** Sync of the user's works with Play Games saved games; its last outcome is kept in the app's preferences. */
public final class SavedGamesSync {
    public static final String PREF_SYNC_STATUS = "savedGamesSyncStatus";

    public interface Callback {
        void onSuccess();

        void onError(Throwable error);
    }

    /**
     * Overwrites the last outcome under PREF_SYNC_STATUS. apply() writes to disk in the
     * background, so the caller never blocks.
     */
    public static void setStatus(Context context, String status) {
        PrefsUtils.getPrefs(context).edit().putString(PREF_SYNC_STATUS, status).apply();
    }

    // For the saved-games job (DispatchRunnable4 7): a sync bound to the application context.
    public final Context context;

    public SavedGamesSync(Context context) {
        this.context = context;
    }
}
