package com.norsalix.art.view;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** The card list's rows; tapping a card (OnClickDispatcher 23) tells the row's listener. */
public final class CardListAdapter {
    public interface OnItemClickListener {
        void onItemClick();
    }

    public static final class ViewHolder extends RecyclerView.ViewHolder {
        public OnItemClickListener listener;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Never instantiated: the class only groups the listener and row holder types.
     */
    private CardListAdapter() {
    }
}
