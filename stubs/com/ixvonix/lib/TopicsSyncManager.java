/* Stand-in for Firebase Messaging's topic sync (not served): only the members the app's dispatchers call; it keeps nothing. */
package com.ixvonix.lib;

import java.util.ArrayDeque;
import java.util.Queue;

public class TopicsSyncManager {
    public final Queue<Object> pendingOps = new ArrayDeque<>();
    public boolean syncScheduled;

    public void syncWithDelay(long delayMs) {
        // Only sets the flag, unlike Firebase Messaging, which also schedules a sync task.
        syncScheduled = true;
    }
}
