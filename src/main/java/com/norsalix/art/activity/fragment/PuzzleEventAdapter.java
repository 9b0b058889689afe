/*
 * Binds the event history rows of a RecyclerView. items holds the events, and onCreateViewHolder
 * inflates the same card layout for every row. onBindViewHolder fills each card with the event's
 * name, date range and banner. The owner assigns items and listener; listener is read when a row
 * is tapped, so one set after binding still gets the taps.
 */
package com.norsalix.art.activity.fragment;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.coloring.pages.color.games.by.number.R;
import com.ixvonix.lib.ContextUtils;
import com.norsalix.art.model.EventItem;

import java.util.Collections;
import java.util.List;

/** The puzzle (theme) event history row of the events tab: banner, name and dates; a tap tells the listener. */
public final class PuzzleEventAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public final Context context;

    /** The tab uses its new layout. */
    public final boolean newEventUi;

    /**
     * Starts empty, so the list shows no rows until the owner assigns a list.
     */
    public List<EventItem> items = Collections.emptyList();

    public OnEventClickListener listener;

    public PuzzleEventAdapter(FragmentActivity context, boolean newEventUi) {
        this.context = context;
        this.newEventUi = newEventUi;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        EventItem item = items.get(position);
        EventViewHolder holder = (EventViewHolder) viewHolder;
        // Each bind starts the row with its loading view shown, whatever state a reused holder was
        // left in; the banner's load listener is given the holder.
        holder.loading.setVisibility(View.VISIBLE);
        // A null name becomes an empty title.
        holder.title.setText(item.getName() == null ? "" : item.getName());
        // The start and end dates fill the two slots of string_dash_string, in that order.
        holder.duration.setText(context.getString(R.string.string_dash_string, item.getStartDate(), item.getEndDate()));
        // When the banner view's context fails the validity check, no Glide load starts, so the
        // row keeps its loading view and whatever image the reused view already had.
        if (ContextUtils.isContextValid(holder.banner.getContext())) {
            Glide.with(holder.banner.getContext()).load(item.getBanner()).addListener(new BannerLoadListener(holder)).into(holder.banner);
        }
        // The lambda captures this bind's item. A null listener at tap time makes the tap do
        // nothing.
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onItemClick(item);
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // There is one view type, and attachToRoot is false because RecyclerView adds the view to
        // the list itself.
        return new EventViewHolder(LayoutInflater.from(context).inflate(R.layout.layout_card_event_list_item, parent, false));
    }

    static final class EventViewHolder extends RecyclerView.ViewHolder {
        final AppCompatImageView banner;
        final AppCompatTextView title;
        final AppCompatTextView duration;
        final View loading;

        EventViewHolder(View view) {
            super(view);
            banner = view.findViewById(R.id.iv_image);
            title = view.findViewById(R.id.tv_title);
            duration = view.findViewById(R.id.tv_duration);
            loading = view.findViewById(R.id.loading);
        }
    }

    public interface OnEventClickListener {
        void onItemClick(EventItem item);
    }
}
