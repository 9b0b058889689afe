/*
 * Sends a settings tap out of the screen: kind 0 opens AddWidgetActivity, and any other kind opens
 * the app's own store listing.
 */
package com.ixvonix.lib;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.norsalix.art.activity.AddWidgetActivity;
import com.norsalix.art.activity.SettingsActivity;

/** Settings taps: 0 widget, 1 rate us (store page). */
public final class SettingsExternalClickListener implements View.OnClickListener {
    public final SettingsActivity activity;
    public final int kind;

    public SettingsExternalClickListener(SettingsActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (kind == 0) {
            activity.startActivity(new Intent(activity, AddWidgetActivity.class));
        } else {
            // The market: URI is built from the running package name, so each build links to its
            // own listing.
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.getPackageName())));
        }
    }
}
