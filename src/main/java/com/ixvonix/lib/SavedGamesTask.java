package com.ixvonix.lib;

import android.content.Context;

/**
 * One saved-games sync of the given type ("extra_type" of the job). Sign-in reports no account, so
 * nothing is sent: the sync's outcome is kept as such.
 */
public final class SavedGamesTask implements Runnable {
    private final Context context;
    private final String type;
    private final SavedGamesSync sync;

    public SavedGamesTask(Context context, String type, SavedGamesSync sync) {
        this.context = context;
        this.type = type;
        this.sync = sync;
    }

    @Override
    public void run() {
        // The stored outcome is the type followed by ": no account", so each sync type leaves its
        // own status.
        SavedGamesSync.setStatus(context, type + ": no account");
    }
}
