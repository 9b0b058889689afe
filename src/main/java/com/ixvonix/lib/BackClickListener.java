/*
 * Click listener for the add-widget screen's back control: any tap ends the activity, whatever
 * kind it was built with.
 */
package com.ixvonix.lib;

import android.view.View;

import com.norsalix.art.activity.AddWidgetActivity;

/** Add-widget back (kind 3). */
public final class BackClickListener implements View.OnClickListener {
    public final AddWidgetActivity activity;
    public final int kind;

    public BackClickListener(AddWidgetActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        // finish() closes the whole activity; the tapped view itself is not used.
        activity.finish();
    }
}
