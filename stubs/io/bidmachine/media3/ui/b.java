/* Stand-in for BidMachine's bundled media3 UI click handler b (not served): only what ClickDispatcher's SDK branch 18 calls; the SDK is not rebuilt, so it does nothing. */
package io.bidmachine.media3.ui;

public class b {
    public static void k(b handler, android.view.View view) {
    }
}
