package com.ixvonix.lib;

import android.view.View;

import com.norsalix.art.activity.fragment.HighlightImageFragment;

/** After layout (kind 1), the long-press popup is placed by the pressed card and shown. */
public final class PostedAction implements Runnable {
    public final int kind;
    public final HighlightImageFragment fragment;
    public final boolean isHint;

    public PostedAction(int kind, HighlightImageFragment fragment, boolean isHint) {
        this.kind = kind;
        this.fragment = fragment;
        this.isHint = isHint;
    }

    @Override
    public void run() {
        // The fragment's view may be gone by the time the posted action runs.
        if (fragment.containerLayout == null) {
            return;
        }
        // The popup is placed before it is shown, so it never appears at its old position.
        fragment.positionHintAbove((float) fragment.location[0], (float) fragment.location[1], fragment.containerLayout);
        if (!isHint) fragment.containerLayout.setVisibility(View.VISIBLE); // hint mode: tv_get shows it
    }
}
