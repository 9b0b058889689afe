/* Stand-in for Chartboost's view e6 (not served): only what ClickActionListener's SDK branch 2 calls; the SDK is not rebuilt, so it does nothing. */
package com.chartboost.sdk.impl;

public class e6 {
    public static void a(e6 view, android.view.View clicked) {
    }
}
