/*
 * Handles two taps on the event store screen, chosen by kind.
 */
package com.ixvonix.lib;

import android.view.View;

import com.norsalix.art.activity.EventStoreActivity;

/** EventStoreActivity taps: 0 privacy policy, 1 50000-items pack. */
public final class PrivacyPropsClickListener implements View.OnClickListener {
    public final EventStoreActivity activity;
    public final int kind;

    public PrivacyPropsClickListener(EventStoreActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        // Any kind other than 0 starts the purchase of the 50000-props in-app product. It passes a
        // PropsRefreshHandler built on the same activity.
        if (kind == 0) {
            activity.openPrivacyPolicy();
        } else {
            activity.purchase("6.99_50000cardprops", "inapp", new EventStoreActivity.PropsRefreshHandler(activity));
        }
    }
}
