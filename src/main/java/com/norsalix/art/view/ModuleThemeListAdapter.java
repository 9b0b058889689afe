/*
 * A RecyclerView adapter that makes one plain TextView row per entry in themeNames and dims every
 * row while subscribed is false. Both fields are public and read at bind time, so after changing
 * either, the caller must notify the adapter before the rows update.
 */
package com.norsalix.art.view;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/** ModuleThemeActivity's themes, one row each; subscribed users see every theme open (ViewStateObserver 6 sets it). */
public final class ModuleThemeListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public boolean subscribed;
    public final List<String> themeNames = new ArrayList<>();

    @Override
    public int getItemCount() {
        return themeNames.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView row = new TextView(parent.getContext());
        row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new RecyclerView.ViewHolder(row) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((TextView) holder.itemView).setText(themeNames.get(position));
        // An alpha of 0.6 marks the themes as not open.
        holder.itemView.setAlpha(subscribed ? 1f : 0.6f);
    }
}
