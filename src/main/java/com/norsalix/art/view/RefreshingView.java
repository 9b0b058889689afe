package com.norsalix.art.view;

import android.view.View;

/** Views that redraw on a timer. */
public final class RefreshingView {
    /** Redraws view every interval ms while it is attached (RunnableDispatcher 16 runs each tick). */
    public static final class ViewRefresher {
        /**
         * In milliseconds, so one redraw per second.
         */
        public static final int interval = 1000;
        public final View view;

        public ViewRefresher(View view) {
            this.view = view;
        }

        public void refresh() {
            view.invalidate();
            // Reschedules only while attached, so detaching ends the chain after one last
            // invalidate.
            if (view.isAttachedToWindow()) {
                view.postDelayed(new com.ixvonix.lib.RunnableDispatcher(this, 16), interval);
            }
        }
    }
}
