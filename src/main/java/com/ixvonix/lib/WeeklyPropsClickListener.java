/*
 * Handles two event store taps. Kind 0 marks the weekly card as selected, both on the tapped view
 * and in the activity. Any other kind starts the unlimited card-props in-app purchase, whose
 * result goes to an UnlimitedPropsObserver.
 */
package com.ixvonix.lib;

import android.view.View;

import com.norsalix.art.activity.EventStoreActivity;

/** EventStoreActivity taps: 0 weekly card, 1 unlimited-items pack. */
public final class WeeklyPropsClickListener implements View.OnClickListener {
    public final EventStoreActivity activity;
    public final int kind;

    public WeeklyPropsClickListener(EventStoreActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (kind == 0) {
            view.setSelected(true);
            activity.setWeeklySelected(true);
        } else {
            activity.purchase("9.99_unlimitedcardprops", "inapp", new EventStoreActivity.UnlimitedPropsObserver(activity));
        }
    }
}
