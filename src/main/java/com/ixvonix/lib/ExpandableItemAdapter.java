package com.ixvonix.lib;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** A list whose items open and close on a tap. */
public class ExpandableItemAdapter {
    /** One item: a tap switches whether its details show. */
    public static class Holder extends RecyclerView.ViewHolder {
        public boolean expanded;
        public final View details;

        public Holder(View itemView, View details) {
            super(itemView);
            this.details = details;
        }

        /**
         * Call after changing expanded, because the flag alone does not touch the view. GONE
         * rather than INVISIBLE, so closed details take no space.
         */
        public final void updateExpandedState() {
            details.setVisibility(expanded ? View.VISIBLE : View.GONE);
        }
    }
}
