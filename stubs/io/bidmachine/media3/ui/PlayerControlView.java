/* Stand-in for BidMachine's bundled media3 PlayerControlView (not served): only its click handler b and b.f, which
 * OnClickDispatcher's SDK branch calls. The player UI is not rebuilt: the click does nothing. */
package io.bidmachine.media3.ui;

import android.view.View;

public class PlayerControlView {
    public static class b {
        public static void f(b handler, View view) {
        }
    }
}
