/*
 * Base adapter for quick-adapter row lists: subclasses draw each row in bind, while this class
 * keeps the row list and wires each row's tap to onItemClick.
 */
package com.ixvonix.lib;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

/** A task list adapter whose rows report taps to onItemClick. */
public abstract class BaseTaskAdapter<T> extends BaseQuickAdapter<T, BaseViewHolder> {
    public final List<T> items;
    public OnItemClickListener onItemClick;

    protected BaseTaskAdapter(int layoutResId) {
        this(layoutResId, new ArrayList<>());
    }

    /**
     * The same list goes to the superclass and to items, so setItems edits the adapter's data in
     * place.
     */
    private BaseTaskAdapter(int layoutResId, List<T> items) {
        super(layoutResId, items);
        this.items = items;
    }

    /** Replaces the rows (null clears them). */
    public void setItems(List<? extends T> newItems) {
        items.clear();
        if (newItems != null) items.addAll(newItems);
        notifyDataSetChanged();
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, T item) {
        holder.itemView.setOnClickListener(v -> {
            // The position is read at tap time, since rows may have moved since binding; a
            // negative one (no position, e.g. mid-removal) is dropped.
            int position = holder.getBindingAdapterPosition();
            if (onItemClick != null && position >= 0) onItemClick.onItemClick(this, v, position);
        });
        bind(holder, item);
    }

    protected abstract void bind(BaseViewHolder holder, T item);
}
