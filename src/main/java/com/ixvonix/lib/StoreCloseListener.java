package com.ixvonix.lib;

import android.app.Activity;
import android.view.View;

/** The close button of a store screen (kind 8: DialogStylePromotionStoreActivity): leaves the store. */
public final class StoreCloseListener implements View.OnClickListener {
    /**
     * The store kind given at construction; every kind closes the screen the same way.
     */
    public final Activity activity;
    public final int kind;

    public StoreCloseListener(Activity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        // Ends only this activity. Whatever screen is under it comes back.
        activity.finish();
    }
}
