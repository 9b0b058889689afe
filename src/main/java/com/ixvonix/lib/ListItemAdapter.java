package com.ixvonix.lib;

/** A list of palette items; a tap on one goes to its listener. */
public class ListItemAdapter {
    /** Hears a tap on an item. */
    public interface OnItemClickListener {
        /**
         * Passes no item or position, so listeners capture what they need.
         */
        void onItemClick();
    }
}
