/*
 * Observes the recommend tasks. Each non-null list replaces the adapter's origin list and redraws
 * the list, and every change hides the fragment's loading bar.
 */
package com.ixvonix.lib;

import android.view.View;

import androidx.lifecycle.Observer;

import com.norsalix.art.activity.fragment.HighlightImageFragment;
import com.norsalix.art.model.PaintingTaskBrief;

import java.util.List;

/** The long-press dialog's recommend list (kind 3): the tasks go into the list and the loading ring hides. */
public final class DataObserver implements Observer<List<PaintingTaskBrief>> {
    public final int kind;
    public final PaintingTaskListAdapter adapter;
    public final HighlightImageFragment fragment;

    public DataObserver(int kind, PaintingTaskListAdapter adapter, HighlightImageFragment fragment) {
        this.kind = kind;
        this.adapter = adapter;
        this.fragment = fragment;
    }

    @Override
    public void onChanged(List<PaintingTaskBrief> tasks) {
        // A null list leaves the adapter as it was, but the loading bar below still hides.
        if (tasks != null) {
            adapter.submitOriginList(tasks);
            // A full redraw follows the submit so that the list shows the new items.
            adapter.notifyDataSetChanged();
        }
        if (fragment.loadingBar != null) {
            fragment.loadingBar.setVisibility(View.GONE);
        }
    }
}
