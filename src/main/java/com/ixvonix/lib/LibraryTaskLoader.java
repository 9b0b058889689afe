package com.ixvonix.lib;

import android.app.Activity;

import androidx.lifecycle.MutableLiveData;

/** The library's task list: reload asks for it again (force: skip the cache; append: add a page). */
public class LibraryTaskLoader {
    public final MutableLiveData<Integer> reloads = new MutableLiveData<>(0);
    public boolean lastForce;
    public boolean lastAppend;

    public void reload(Activity activity, boolean force, boolean append) {
        lastForce = force;
        lastAppend = append;
        // A null value counts as zero, so the next reload stores 1.
        Integer count = reloads.getValue();
        // setValue must be called on the main thread.
        reloads.setValue(count == null ? 1 : count + 1);
    }
}
