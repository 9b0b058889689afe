package com.ixvonix.lib;

import android.view.View;

/** After the reward is claimed, the claim button goes back to its unselected look. */
public final class DelayedViewRunnable implements Runnable {
    public final View view;

    public DelayedViewRunnable(View view) {
        this.view = view;
    }

    @Override
    public void run() {
        // Only the look changes; whether the view is enabled is untouched.
        view.setSelected(false);
    }
}
