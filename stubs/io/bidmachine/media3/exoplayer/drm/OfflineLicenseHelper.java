/* Stand-in for BidMachine SDK (not served): only the members the app's dispatchers call. */
package io.bidmachine.media3.exoplayer.drm;

import com.google.common.util.concurrent.SettableFuture;
import com.ixvonix.lib.ConditionLock;

public class OfflineLicenseHelper {
    public static void c(ConditionLock lock, DrmSession session, OfflineLicenseHelper helper) {}
    public static void d(OfflineLicenseHelper helper, SettableFuture future) {}
}
