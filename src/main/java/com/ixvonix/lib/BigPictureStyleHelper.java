/*
 * Gives a static entry point that passes a flag to a platform big-picture notification style.
 */
package com.ixvonix.lib;

import android.app.Notification;

public final class BigPictureStyleHelper {

    public static void setShowBigPictureWhenCollapsed(Notification.BigPictureStyle style, boolean show) {
        // The flag goes straight to the platform style; nothing else is changed.
        style.showBigPictureWhenCollapsed(show);
    }
}
