package com.ixvonix.lib;

import android.view.View;

import com.norsalix.art.activity.DialogStylePromotionActivity;

/** DialogStylePromotionActivity taps: 9 close. */
public final class ActivityClickListener implements View.OnClickListener {
    public final DialogStylePromotionActivity activity;
    public final int kind;

    public ActivityClickListener(DialogStylePromotionActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
