package com.ixvonix.lib;

import android.app.Activity;
import android.view.View;

/** The theme page's back button (kind 16): closes the page. */
public final class IndexedClickListener implements View.OnClickListener {
    public final Activity activity;
    public final int kind;

    public IndexedClickListener(Activity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        // kind is not read here; every tap closes the page.
        activity.finish();
    }
}
