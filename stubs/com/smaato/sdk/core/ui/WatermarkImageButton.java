/* Stand-in for Smaato's WatermarkImageButton (not served): only what ClickDispatcher's SDK branch 15 calls; the SDK is not rebuilt, so it does nothing. */
package com.smaato.sdk.core.ui;

public class WatermarkImageButton {
    public static void a(WatermarkImageButton button, android.view.View view) {
    }
}
