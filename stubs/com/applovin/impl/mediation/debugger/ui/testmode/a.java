/* Stand-in for AppLovin's mediation debugger test-mode item a (not served): only what ClickActionListener's SDK branch 0 calls; the SDK is not rebuilt, so it does nothing. */
package com.applovin.impl.mediation.debugger.ui.testmode;

public class a {
    public static void b(a item, android.view.View view) {
    }
}
