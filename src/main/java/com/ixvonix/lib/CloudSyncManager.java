package com.ixvonix.lib;

import android.app.AlertDialog;
import android.content.Context;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.MutableLiveData;

import com.coloring.pages.color.games.by.number.R;
import com.google.firebase.auth.FirebaseAuth;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Cloud sync of the user's works through the signed-in account: the sync state (NONE, SYNCING,
 * SYNCED, FAILED) is kept in prefs and published to the screens that show it.
 */
public final class CloudSyncManager {
    /**
     * These are stored pref keys; renaming one loses what devices already saved.
     */
    public static final String PREF_SYNC_STATE = "prefCloudSyncState";
    public static final String PREF_LAST_SYNC_TIME = "prefCloudLastSyncTime";

    /** The current sync state, for the screens that show it. */
    public static final MutableLiveData<String> syncState = new MutableLiveData<>();

    /** What the account's cloud data asks for once the device is checked. */
    public interface DeviceCheckCallback {
        void onSyncError(Throwable throwable);

        /** The cloud holds works from another device: the user picks which to keep. */
        void onSyncCheckRequested();

        /** The account has no cloud data yet: the first sync. */
        void onSignInSuccessed();

        /** The account already synced from this device. */
        void onSignInCancelled();
    }

    private CloudSyncManager() {
    }

    public static boolean isSyncEnabled() {
        return !AppConfig.isLoginDisabled();
    }

    public static String getSyncState(Context context) {
        // "NONE" when no state was ever saved.
        return PrefsUtils.getPrefs(context).getString(PREF_SYNC_STATE, "NONE");
    }

    public static void setSyncState(Context context, String state) {
        PrefsUtils.getPrefs(context).edit().putString(PREF_SYNC_STATE, state).apply();
        // MutableLiveData.setValue must run on the main thread.
        syncState.setValue(state);
    }

    /** Asks the cloud which device the account's data came from. */
    public static void checkDeviceInfo(FragmentActivity activity, DeviceCheckCallback callback) {
        // Each branch calls exactly one callback, synchronously.
        if (FirebaseAuth.getInstance().getCurrentUser() == null) {
            callback.onSyncError(new IllegalStateException("no signed-in account"));
        } else if (PrefsUtils.getPrefs(activity).getString(PREF_LAST_SYNC_TIME, null) == null) {
            callback.onSignInSuccessed();
        } else {
            callback.onSignInCancelled();
        }
    }

    /** Asks to sync now; the listener syncs when the user agrees. */
    public static void showSyncDialog(FragmentActivity activity, SyncDialogListener listener, boolean isFirstLogin) {
        // Closing the dialog by back or an outside tap calls neither listener.
        new AlertDialog.Builder(activity)
                .setMessage(isFirstLogin ? R.string.sync_dialog_first_login : R.string.sync_dialog_message)
                .setPositiveButton(R.string.sync_dialog_sync, (dialog, which) -> listener.onSync())
                .setNegativeButton(R.string.sync_dialog_cancel, (dialog, which) -> listener.onCancel())
                .show();
    }

    /** The cloud and this device disagree: the user keeps one side. */
    public static void showSyncConflictDialog(FragmentActivity activity, SyncConflictListener listener) {
        new AlertDialog.Builder(activity)
                .setMessage(R.string.sync_conflict_message)
                .setPositiveButton(R.string.sync_conflict_keep_device, (dialog, which) -> listener.onKeepDevice())
                .setNegativeButton(R.string.sync_dialog_cancel, (dialog, which) -> listener.onCancel())
                .show();
    }

    /** Marks the works synced now; returns the time shown to the user. */
    public static String markSynced(Context context) {
        // Locale.US keeps the digits ASCII in any locale; the time is the device's local time, to
        // the minute.
        String time = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US).format(new Date());
        // apply() updates the in-memory prefs at once, so observers of SYNCED already find this
        // time.
        PrefsUtils.getPrefs(context).edit().putString(PREF_LAST_SYNC_TIME, time).apply();
        setSyncState(context, "SYNCED");
        return time;
    }

    public static String getLastSyncTime(Context context) {
        // "" when never synced; checkDeviceInfo tests the same key against null.
        return PrefsUtils.getPrefs(context).getString(PREF_LAST_SYNC_TIME, "");
    }
}
