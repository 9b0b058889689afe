/*
 * Kind 0 marks the monthly card selected on both the tapped view and the activity; every other
 * kind starts an in-app purchase of the hints sku.
 */
package com.ixvonix.lib;

import android.view.View;

import com.norsalix.art.activity.EventStoreActivity;

/** EventStoreActivity taps: 0 monthly card, 1 50-hints pack. */
public final class MonthlyHintsClickListener implements View.OnClickListener {
    public final EventStoreActivity activity;
    public final int kind;

    public MonthlyHintsClickListener(EventStoreActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (kind == 0) {
            // Nothing here turns the selection off again; a tap only ever sets it.
            view.setSelected(true);
            activity.setMonthlySelected(true);
        } else {
            activity.purchase("3.99_50hints", "inapp", null);
        }
    }
}
