/*
 * Starts a purchase on the event store page when one of its buttons is tapped, with kind choosing
 * the button. Kind 0 buys a one-time in-app item and passes a handler that refreshes the page. Any
 * other kind buys a subscription.
 */
package com.ixvonix.lib;

import android.view.View;

import com.coloring.pages.color.games.by.number.R;

import com.norsalix.art.activity.EventStoreActivity;

/** EventStoreActivity taps: 0 2000-items pack, 1 subscribe to the selected card. */
public final class PropsSubscribeClickListener implements View.OnClickListener {
    public final EventStoreActivity activity;
    public final int kind;

    public PropsSubscribeClickListener(EventStoreActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (kind == 0) {
            activity.purchase("0.99_2000cardprops", "inapp", new EventStoreActivity.PropsRefreshHandler(activity));
        } else {
            // The weekly card's selected state is read at tap time. When that card is not
            // selected, the monthly discount subscription is bought.
            boolean weekly = activity.findViewById(R.id.view_subscribe_weekly).isSelected();
            activity.purchase(weekly ? "6.99_weekly_subscribe" : "9.99usd_month_discount", "subs", null);
        }
    }
}
