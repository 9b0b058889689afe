/*
 * Binds each lucky flop card from its task brief's flipped flag: a flipped card shows the task's
 * name and loads its preview through Glide; an unflipped one shows a blank name and the card-back
 * image.
 */
package com.ixvonix.lib;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.coloring.pages.color.games.by.number.R;
import com.norsalix.art.model.PaintingTaskBrief;

/** The lucky flop cards: face down until flipped, then the task's preview and name. */
public final class LuckyFlopAdapter extends BaseTaskAdapter<PaintingTaskBrief> {

    public LuckyFlopAdapter() {
        super(R.layout.item_discover_flop);
    }

    @Override
    protected void bind(BaseViewHolder holder, PaintingTaskBrief item) {
        ImageView preview = holder.getView(R.id.iv_preview);
        if (item.getFlipped()) {
            holder.setText(R.id.tv_name, item.getName());
            Glide.with(preview).load(item.getPreview(false, true)).into(preview);
        } else {
            holder.setText(R.id.tv_name, "");
            // A recycled card may still have a preview load in progress or finished; clearing it
            // first stops a late load from covering the card back.
            Glide.with(preview).clear(preview);
            preview.setImageResource(R.drawable.img_discover_card);
        }
    }
}
