/*
 * Fetches the event's bright badge image synchronously through Glide and saves it to the gallery.
 * It then posts a result toast and the optional callback to the UI thread.
 */
package com.norsalix.art.activity;

import android.graphics.Bitmap;

import com.bumptech.glide.Glide;
import com.coloring.pages.color.games.by.number.R;
import com.ixvonix.lib.GalleryUtils;
import com.ixvonix.lib.ToastUtils;
import com.norsalix.art.model.BadgeEventInfo;

/**
 * The badge event's download button (MultiActionClickListener 1): saves the event's badge picture to the
 * gallery and tells the user how it went; onDone (may be null) runs after.
 */
public final class BadgeEventDownloadJob implements Runnable {
    private final BadgeEventActivity activity;
    private final BadgeEventInfo info;
    private final Runnable onDone;

    public BadgeEventDownloadJob(BadgeEventActivity activity, BadgeEventInfo info, Runnable onDone) {
        this.activity = activity;
        this.info = info;
        this.onDone = onDone;
    }

    @Override
    public void run() {
        int message;
        try {
            // submit().get() blocks until the bitmap has loaded, so this must run on a background
            // thread. A failed load throws and lands in the catch.
            Bitmap bitmap = Glide.with(activity).asBitmap().load(info.getBadgeTopImgBright()).submit().get();
            // The saved image is named from the event id, so id 42 gives badge_42.
            GalleryUtils.saveBitmap(activity.getContentResolver(), bitmap, "badge_" + info.getId(), activity.getString(R.string.app_name));
            message = R.string.task_detail_saved;
        } catch (Exception e) {
            message = R.string.task_detail_save_fail;
        }
        // A final copy lets the lambda capture whichever message was chosen.
        final int text = message;
        activity.runOnUiThread(() -> {
            ToastUtils.makeText(activity, text, 0).show();
            if (onDone != null) {
                onDone.run();
            }
        });
    }
}
