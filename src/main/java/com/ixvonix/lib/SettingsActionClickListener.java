/*
 * Handles four settings taps chosen by the kind fixed at construction. Any kind other than 0, 1 or
 * 2 falls to the paint-effect toggle.
 */
package com.ixvonix.lib;

import android.content.Intent;
import android.view.View;

import com.google.firebase.auth.FirebaseAuth;
import com.norsalix.art.activity.DeveloperActivity;
import com.norsalix.art.activity.SettingsActivity;

/** Settings taps: 0 log out, 1 clear cache, 2 version (developer screen), 3 paint effect. */
public final class SettingsActionClickListener implements View.OnClickListener {
    public final SettingsActivity activity;
    public final int kind;

    public SettingsActionClickListener(SettingsActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 0:
                FirebaseAuth.getInstance().signOut();
                CloudSyncManager.setSyncState(activity, "NONE");
                activity.tvLogOut.setVisibility(View.GONE);
                break;
            case 1:
                activity.clearCache();
                break;
            case 2:
                // seven taps on the version open the developer screen (it checks who may use it)
                if (++activity.clickCount >= 7) {
                    // The count is reset before the screen opens, so another visit to the
                    // developer screen takes seven more taps: taps 1 to 6 do nothing and tap 7
                    // opens it.
                    activity.clickCount = 0;
                    activity.startActivity(new Intent(activity, DeveloperActivity.class));
                }
                break;
            default:
                // The stored flag is flipped. When it was never set, FeatureFlags.paintAnimEffect
                // is the default, so the first tap stores its opposite.
                PrefsUtils.putBoolean(activity, "prefAnimEffectThumbnail",
                        !PrefsUtils.getBoolean(activity, "prefAnimEffectThumbnail", FeatureFlags.paintAnimEffect));
        }
    }
}
