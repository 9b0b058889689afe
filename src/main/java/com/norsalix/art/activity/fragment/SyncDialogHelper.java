package com.norsalix.art.activity.fragment;

import androidx.fragment.app.FragmentActivity;

import com.ixvonix.lib.CloudSyncManager;
import com.ixvonix.lib.LoginManager;

/** The log-out dialog: confirm (MultiActionClickListener 11) signs out, cancel (OnClickDispatcher 9) closes it. */
public final class SyncDialogHelper extends BaseDialogFragment2 {
    /** The page the dialog was opened from, for the log. */
    public String fromPage;

    public String getFromPage() {
        // Null until the opener sets fromPage.
        return fromPage;
    }

    /** Sign-out done: the account is logged out and nothing is left to sync. */
    public static final class SignOutCallback implements LoginManager.SignOutListener {
        private final SyncDialogHelper dialog;

        public SignOutCallback(SyncDialogHelper dialog) {
            this.dialog = dialog;
        }

        @Override
        public void onSignedOut(FragmentActivity activity) {
            // The login state is cleared first, then the sync state is set to NONE.
            LoginManager.setLoginState(activity, "LOGGED_OUT");
            CloudSyncManager.setSyncState(activity, "NONE");
        }
    }
}
