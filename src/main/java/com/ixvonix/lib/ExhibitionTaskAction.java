/*
 * Holds a fragment, a task, an entry name and a callback, and runs as a Kotlin no-argument
 * function. invoke starts the painting screen for the task with "discover" as its source, then
 * calls the callback.
 */
package com.ixvonix.lib;

import androidx.fragment.app.FragmentActivity;

import com.norsalix.art.activity.PaintingTaskActivity;
import com.norsalix.art.activity.fragment.DiscoverFragment;
import com.norsalix.art.model.PaintingTaskBrief;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/** After the ad: opens the task on the painting screen, then runs the caller's action. */
public final class ExhibitionTaskAction implements Function0<Unit> {
    public final DiscoverFragment fragment;
    public final PaintingTaskBrief brief;
    public final String entryName;
    public final Function0 callback;

    public ExhibitionTaskAction(DiscoverFragment fragment, PaintingTaskBrief brief, String entryName, Function0 callback) {
        this.fragment = fragment;
        this.brief = brief;
        this.entryName = entryName;
        this.callback = callback;
    }

    @Override
    public Unit invoke() {
        FragmentActivity activity = fragment.getActivity();
        // A fragment that is not attached gives a null activity; the launch is then skipped, but
        // the callback below still runs.
        if (activity != null) {
            activity.startActivity(PaintingTaskActivity.newIntent(activity, brief, entryName, "discover", "", "", "", ""));
        }
        callback.invoke();
        // Function0<Unit> callers expect Unit back; the value carries no data.
        return Unit.INSTANCE;
    }
}
