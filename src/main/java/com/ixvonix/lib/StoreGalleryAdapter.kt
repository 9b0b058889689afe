/*
 * Keeps the store gallery's current list and binds each item to a fixed-size ImageView. submitList
 * swaps the list, redraws every row, then notifies onLoadedListener.
 */
package com.ixvonix.lib

import android.view.ViewGroup
import android.widget.ImageView
import androidx.paging.PagedList
import androidx.recyclerview.widget.RecyclerView
import com.norsalix.art.activity.BasePromotionStoreActivity
import com.norsalix.art.model.PaintingTaskBrief

/** The store gallery's pictures (task previews); tells onLoadedListener when a list arrives. */
class StoreGalleryAdapter(private val activity: BasePromotionStoreActivity) : RecyclerView.Adapter<StoreGalleryAdapter.Holder>() {

    fun interface OnLoadedListener {
        fun onLoaded()
    }

    class Holder(val image: ImageView) : RecyclerView.ViewHolder(image)

    var onLoadedListener: OnLoadedListener? = null
    private var items: List<*> = emptyList<Any>()

    fun submitList(list: PagedList<*>?) {
        // A null list clears the gallery, and the listener below still fires, so a null submit
        // also counts as loaded.
        items = list ?: emptyList<Any>()
        notifyDataSetChanged()
        onLoadedListener?.onLoaded()
    }

    override fun getItemCount(): Int = items.size

    /**
     * The size is in pixels, 200 by 200, whatever the screen density.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(ImageView(parent.context).apply { layoutParams = ViewGroup.LayoutParams(200, 200) })

    override fun onBindViewHolder(holder: Holder, position: Int) {
        // Items that are not PaintingTaskBrief, including null placeholders, leave the description
        // null.
        holder.image.contentDescription = (items[position] as? PaintingTaskBrief)?.name
    }
}
