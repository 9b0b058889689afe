/*
 * Backs the events tab's recommend pager with a list that callers replace as a whole. Each page
 * inflates a card layout and binds the event at its position, showing its banner and name, and a
 * tap on the card passes that event to the callback.
 */
package com.ixvonix.lib

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.coloring.pages.color.games.by.number.R
import com.norsalix.art.model.EventItem

/** The recommended events pager of the events tab: one card (banner and name) per event; a tap tells [callback]. */
class RecommendPagerAdapter(
    private val activity: FragmentActivity,
    private val callback: Callback
) : RecyclerView.Adapter<RecommendPagerAdapter.PageHolder>() {

    /** Told which recommended event was tapped. */
    interface Callback {
        fun onEventClick(item: EventItem)
    }

    /**
     * Assigning a new list calls notifyDataSetChanged, so every page is rebound. A change made
     * inside the list already held here is not seen until items is assigned again, which is why
     * the collectors hand over a fresh copy.
     */
    var items: List<EventItem> = emptyList()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    /** The ids of the events the pager holds. */
    val eventIds: List<String>
        get() = items.map { it.id }

    class PageHolder(view: View) : RecyclerView.ViewHolder(view) {
        val preview: ImageView = view.findViewById(R.id.iv_preview)
        val title: TextView = view.findViewById(R.id.tv_title)
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PageHolder =
        PageHolder(LayoutInflater.from(activity).inflate(R.layout.item_recommend_event_page, parent, false))

    override fun onBindViewHolder(holder: PageHolder, position: Int) {
        val item = items[position]
        // A null name binds as empty text, so a recycled page does not keep the previous event's
        // title.
        holder.title.text = item.name ?: ""
        // The banner is loaded only while ContextUtils reports the activity valid. When the load
        // is skipped, the image view keeps whatever it last showed.
        if (ContextUtils.isContextValid(activity)) {
            Glide.with(activity).load(item.banner).into(holder.preview)
        }
        // The listener captures the event bound at this position, so a tap reports that event
        // until the page is bound again.
        holder.itemView.setOnClickListener { callback.onEventClick(item) }
    }
}
