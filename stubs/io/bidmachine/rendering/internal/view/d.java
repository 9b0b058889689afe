/* Stand-in for BidMachine's rendering view click handler d (not served): only what ClickDispatcher's default SDK branch calls; the SDK is not rebuilt, so it does nothing. */
package io.bidmachine.rendering.internal.view;

public class d {
    public static void a(d handler, android.view.View view) {
    }
}
