package com.ixvonix.lib;

import android.view.View;

/** Takes a tap so it goes no further (kind 1: the long-press popup, whose outside closes the dialog). */
public final class SimpleClickListener implements View.OnClickListener {
    public final int kind;

    public SimpleClickListener(int kind) {
        this.kind = kind;
    }

    /**
     * Setting this listener makes the view clickable, so the tap stops here.
     */
    @Override
    public void onClick(View view) {
    }
}
