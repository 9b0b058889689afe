package com.ixvonix.lib;

import android.view.View;

/** Developer screen: auto-fill bucket (the painting screen has not joined the build yet). */
public final class AutoFillBucketClickListener implements View.OnClickListener {
    public final int kind;

    public AutoFillBucketClickListener(int kind) {
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        // Only writes a debug log; nothing is filled and kind is not read.
        LogUtils.debug("DeveloperActivity", "auto fill bucket");
    }
}
