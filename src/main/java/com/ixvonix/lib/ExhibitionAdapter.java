/*
 * Fills each item_discover_exhibition row from one exhibition item: the task's name as text, an
 * optional frame drawn over the preview, and the task's preview image loaded by Glide.
 */
package com.ixvonix.lib;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.coloring.pages.color.games.by.number.R;
import com.norsalix.art.model.ItemExhibitionInfo;

/** The Discover exhibition gallery: each task's preview under its left/middle/right frame. */
public final class ExhibitionAdapter extends BaseTaskAdapter<ItemExhibitionInfo> {

    public ExhibitionAdapter() {
        super(R.layout.item_discover_exhibition);
    }

    @Override
    protected void bind(BaseViewHolder holder, ItemExhibitionInfo item) {
        holder.setText(R.id.tv_name, item.getTaskInfo().getName());
        ImageView preview = holder.getView(R.id.iv_preview);
        // Zero means the item has no frame, so getDrawable is only called with a real resource id.
        if (item.foregroundResId != 0) preview.setForeground(preview.getContext().getDrawable(item.foregroundResId));
        // Glide ties the request to the view, so binding the row again replaces the earlier load.
        Glide.with(preview).load(item.getTaskInfo().getPreview(false, true)).into(preview);
    }
}
