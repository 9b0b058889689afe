package com.ixvonix.lib;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;

/**
 * Two small callbacks under one name; kind picks the use. As the rating dialog's listener, activity
 * is the page that showed the dialog. Kind 14 ends a remote config fetch: once the fetched config is
 * in the cache, the fetch counts as new (true).
 */
public final class ConfigResultMapper implements RatingDialog.Listener, Continuation {
    public final Object activity;
    public final int kind;

    public ConfigResultMapper(Object activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    /**
     * Submitting the rating needs no further action here.
     */
    @Override
    public void onSubmit() {
    }

    /**
     * A failed or cancelled fetch gives false rather than throwing, so a stale cache still counts
     * as not new.
     */
    @Override
    public Object then(Task task) {
        return task.isSuccessful();
    }
}
