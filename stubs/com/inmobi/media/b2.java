/* Stand-in for InMobi's view b2 (not served): only what ClickActionListener's SDK branch 6 calls; the SDK is not rebuilt, so it does nothing. */
package com.inmobi.media;

public class b2 {
    public static void a(b2 view, android.view.View clicked) {
    }
}
