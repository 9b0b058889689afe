/*
 * One click listener type shared by the event store screen's buttons; the kind fixed at
 * construction picks the action when a tap arrives.
 */
package com.ixvonix.lib;

import android.view.View;

import com.norsalix.art.activity.EventStoreActivity;

/** EventStoreActivity taps: 0 back, 1 5000-items pack, 2 terms of service. */
public final class BackPropsTermsClickListener implements View.OnClickListener {
    public final EventStoreActivity activity;
    public final int kind;

    public BackPropsTermsClickListener(EventStoreActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        // Only 0 and 1 have their own cases, so kind 2 and any other value fall through to the
        // terms of service.
        switch (kind) {
            case 0:
                activity.finish();
                break;
            case 1:
                // Starts an in-app purchase of that product id, passing a PropsRefreshHandler
                // bound to the same activity as the purchase callback.
                activity.purchase("1.99_5000cardprops", "inapp", new EventStoreActivity.PropsRefreshHandler(activity));
                break;
            default:
                activity.openTermsOfService();
        }
    }
}
