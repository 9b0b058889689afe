package com.ixvonix.lib;

import android.content.Context;

import com.norsalix.art.activity.fragment.CheckInRewardDialog;

/** Kind 8: posted on CheckInRewardDialog's title once it is laid out: the title takes the app's title font. */
public final class PostedTask implements Runnable {
    public final int kind;
    public final CheckInRewardDialog dialog;
    public final Context context;

    public PostedTask(int kind, CheckInRewardDialog dialog, Context context) {
        this.kind = kind;
        this.dialog = dialog;
        this.context = context;
    }

    @Override
    public void run() {
        // This is posted because the dialog's title must exist when it runs.
        dialog.tvTitle.setTypeface(TypefaceCache.Companion.getTypeface(context, "Exo2-Black.ttf"));
    }
}
