/*
 * Builds each row in code as a bare TextView with no layout file and sets its text to the event
 * id. Before a list is assigned, items is an empty list and the adapter reports zero rows.
 */
package com.norsalix.art.activity.fragment;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norsalix.art.model.EventItem;

import java.util.Collections;
import java.util.List;

/** The theme events of ThemeEventFragment, one row each (the event's id). */
public final class CardEventListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The empty list is immutable, which is fine because the adapter only reads items.
     */
    public List<EventItem> items = Collections.emptyList();

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView row = new TextView(parent.getContext());
        // Width matches the parent so that each row spans the full list.
        row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // RecyclerView.ViewHolder is abstract, so an empty anonymous subclass wraps the row.
        return new RecyclerView.ViewHolder(row) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((TextView) holder.itemView).setText(items.get(position).getId());
    }
}
