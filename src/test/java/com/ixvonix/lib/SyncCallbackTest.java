/*
 * Checks that the saved-games sync callback stores its outcome in preferences under the sync
 * status key, SYNCED on success and FAILED on error. On error it also logs the message under the
 * job service's tag.
 */
package com.ixvonix.lib;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class SyncCallbackTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void successfulSyncIsStoredAsSynced() {
        new SyncCallbackHolder(context).callback.onSuccess();
        assertEquals("SYNCED", PrefsUtils.getString(context, SavedGamesSync.PREF_SYNC_STATUS));
    }

    @Test
    public void failedSyncIsStoredAsFailedAndLogged() {
        new SyncCallbackHolder(context).callback.onError(new IllegalStateException("no account"));
        assertEquals("FAILED", PrefsUtils.getString(context, SavedGamesSync.PREF_SYNC_STATUS));
        // The log line is "onFail " followed by the exception's message.
        assertEquals("onFail no account", ShadowLog.getLogsForTag("SavedGamesJobService").get(0).msg);
    }
}
