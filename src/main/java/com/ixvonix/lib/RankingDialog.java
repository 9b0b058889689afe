package com.ixvonix.lib;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.norsalix.art.model.RankingItem;

/** The ranking list; a tap on a row goes to the listener. */
public class RankingDialog {
    /** Hears a tap on a row (fromList: the tap came from the list). */
    public interface Listener {
        void onItemClick(RankingItem item, boolean fromList);
    }

    /** One row; item is set when the row is bound. */
    public static class Holder extends RecyclerView.ViewHolder {
        /**
         * Null until the row is first bound.
         */
        public RankingItem item;
        /**
         * Given at creation and shared by every row of the list.
         */
        public Listener listener;

        public Holder(View itemView, Listener listener) {
            super(itemView);
            this.listener = listener;
        }
    }
}
