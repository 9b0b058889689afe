package com.ixvonix.lib;

import android.app.Activity;

/** The rating dialog's listener on the task list page: it holds the page. */
public class ConfigResultMapper implements RatingDialog.Listener {
    public final Activity activity;

    public ConfigResultMapper(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onSubmit() {
    }
}
