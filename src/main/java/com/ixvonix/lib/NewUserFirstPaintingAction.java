package com.ixvonix.lib;

import android.view.View;

import com.norsalix.art.activity.DeveloperActivity;

/** Developer screen: shows a reward dialog (it has not joined the build yet). */
public final class NewUserFirstPaintingAction implements View.OnClickListener {
    public final DeveloperActivity activity;

    public NewUserFirstPaintingAction(DeveloperActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        LogUtils.debug("DeveloperActivity", "NewUserFirstPaintingAction");
    }
}
