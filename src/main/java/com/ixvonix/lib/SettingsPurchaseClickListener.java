/*
 * Handles three settings taps by kind. The store tap opens the promotion screen with source
 * "settings" and logs the tap, the privacy page opens in a viewer, and any kind above 1 flips the
 * stored skin and updates its thumbnail.
 */
package com.ixvonix.lib;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.coloring.pages.color.games.by.number.R;
import com.norsalix.art.activity.ChristmasPromotionActivity;
import com.norsalix.art.activity.SettingsActivity;

/** Settings taps: 0 store, 1 privacy policy, 2 skin. */
public final class SettingsPurchaseClickListener implements View.OnClickListener {
    public final SettingsActivity activity;
    public final int kind;

    public SettingsPurchaseClickListener(SettingsActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 0:
                activity.startActivity(ChristmasPromotionActivity.IntentFactory.newIntent(activity, false, null, null, "settings", 40));
                Analytics.logEvent("setting_store_onClick");
                break;
            case 1:
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(activity.getString(R.string.settings_privacy_url))));
                break;
            default:
                // The skin is a two-way switch: a stored 0, or no value, becomes 1, and 1 or any
                // other value becomes 0.
                int skin = PrefsUtils.getInt(activity, 0, "prefSkin") == 0 ? 1 : 0;
                PrefsUtils.putInt(activity, skin, "prefSkin");
                // The thumbnail follows the value just written, so it matches without reading the
                // preferences again. Without the view, only the preference changes.
                if (activity.ivSkinThumb != null) {
                    activity.ivSkinThumb.setImageResource(skin == 0 ? R.drawable.img_settings_skin_default : R.drawable.img_settings_skin_halloween);
                }
        }
    }
}
