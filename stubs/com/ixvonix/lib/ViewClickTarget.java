/* Stand-in for an SDK click target the app bundles (unidentified) (not served): only what ClickActionListener's SDK branch 5 calls; the SDK is not rebuilt, so it does nothing. */
package com.ixvonix.lib;

public class ViewClickTarget {
    public static void handleClick(ViewClickTarget target, android.view.View view) {
    }
}
