/* Stand-in for ExoPlayer UI's control view d (the ui module is not on the class path) (not served): only what ClickActionListener's SDK branch 3 and 4 calls; the SDK is not rebuilt, so it does nothing. */
package com.google.android.exoplayer2.ui;

public class d {
    /** The attached player, if any. */
    public com.google.android.exoplayer2.Player j0;
    /** The settings popup. */
    public android.widget.PopupWindow m;

    public static void a(d view) {
    }

    /** A track list of the settings popup. */
    public static class i {
        public d this$0$;
    }
}
