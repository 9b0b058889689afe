/*
 * Routes settings taps by kind. Kind 1 only logs an analytics event, and any kind above 2 steps
 * the highlight-area pattern.
 */
package com.ixvonix.lib;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.coloring.pages.color.games.by.number.R;
import com.norsalix.art.activity.SettingsActivity;

/** Settings taps: 0 back, 1 coupons, 2 terms of service, 3 highlight-area pattern. */
public final class SettingsNavigationClickListener implements View.OnClickListener {
    public final SettingsActivity activity;
    public final int kind;

    public SettingsNavigationClickListener(SettingsActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 0:
                activity.finish();
                break;
            case 1:
                Analytics.logEvent("Settings_Coupons_onClick");
                break;
            case 2:
                // The terms address comes from a string resource and opens through ACTION_VIEW, so
                // a browser or other viewer shows it.
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(activity.getString(R.string.settings_terms_url))));
                break;
            default:
                // the patterns in turn: gray 1 -> blue grid 3 -> pink grid 4
                int pattern = PrefsUtils.getInt(activity, 3, "prefHighlightAreaPattern");
                // An unset preference reads as 3, so the first tap stores 4. A stored 4 or any
                // other value goes back to 1.
                PrefsUtils.putInt(activity, pattern == 1 ? 3 : pattern == 3 ? 4 : 1, "prefHighlightAreaPattern");
        }
    }
}
