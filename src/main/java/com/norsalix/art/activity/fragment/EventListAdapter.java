/*
 * Binds a list of event items to card rows in a RecyclerView. Each card shows a title, a date
 * range and a banner loaded with Glide. Callers replace the public items list. onCreateViewHolder
 * builds one EventViewHolder per card, and onBindViewHolder fills it and attaches a click handler
 * that carries the bound item.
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
import kotlin.jvm.internal.Intrinsics;
import com.ixvonix.lib.ViewClickHandler;
import com.ixvonix.lib.ContextUtils;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import com.norsalix.art.model.EventItem;
import com.norsalix.art.view.ItemLoadingView;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class EventListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    @NotNull
    public final Context context;

    @NotNull
    public List<EventItem> items = EmptyList.INSTANCE;

    @Nullable
    public OnEventClickListener listener;

    public EventListAdapter(@NotNull FragmentActivity context) {
        this.context = context;
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }

    @Override
    public final void onBindViewHolder(@NotNull RecyclerView.ViewHolder viewHolder, int position) {
        Intrinsics.checkNotNullParameter(viewHolder, "viewHolder");
        // getOrNull returns null for a position outside the list, so a stale position skips the
        // bind instead of throwing.
        EventItem item = (EventItem) CollectionsKt.getOrNull(items, position);
        if (item == null) return;
        EventViewHolder holder = viewHolder instanceof EventViewHolder ? (EventViewHolder) viewHolder : null;
        if (holder == null) return;
        // Reset to visible on every bind, because a recycled holder may still carry the state from
        // its previous item.
        holder.loading.setVisibility(View.VISIBLE);
        String name = item.getName();
        // A null name becomes an empty string so a recycled card never keeps the previous event's
        // title.
        holder.title.setText(name == null ? "" : name);
        holder.duration.setText(holder.context.getString(R.string.string_dash_string, item.getStartDate(), item.getEndDate()));
        // When the context check fails, no image request is made, and the banner and loading view
        // keep whatever state they already had.
        if (ContextUtils.isContextValid(holder.banner.getContext())) {
            Glide.with(holder.banner.getContext()).load(item.getBanner()).addListener(new BannerLoadListener(holder)).into(holder.banner);
        }
        // The listener is replaced on each bind so a click always refers to the item currently
        // shown, not to one bound earlier.
        holder.itemView.setOnClickListener(new ViewClickHandler(5, this, item));
    }

    @Override
    @NotNull
    public final RecyclerView.ViewHolder onCreateViewHolder(@NotNull ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // attachToRoot is false because RecyclerView attaches the row itself; parent only supplies
        // layout params. viewType is ignored because there is one card layout.
        return new EventViewHolder(context, LayoutInflater.from(context).inflate(R.layout.layout_card_event_list_item, parent, false));
    }

    public final static class EventViewHolder extends RecyclerView.ViewHolder {

        @NotNull
        public final Context context;

        @NotNull
        public final AppCompatImageView banner;

        @NotNull
        public final AppCompatTextView title;

        @NotNull
        public final AppCompatTextView duration;

        @NotNull
        public final ItemLoadingView loading;

        /**
         * Looks up the child views once per holder, so repeated binds reuse them without calling
         * findViewById again.
         */
        public EventViewHolder(@NotNull Context context, @NotNull View view) {
            super(view);
            Intrinsics.checkNotNullParameter(context, "context");
            this.context = context;
            View findViewById = view.findViewById(R.id.iv_image);
            Intrinsics.checkNotNullExpressionValue(findViewById, "itemView.findViewById(R.id.iv_image)");
            this.banner = (AppCompatImageView) findViewById;
            View findViewById2 = view.findViewById(R.id.tv_title);
            Intrinsics.checkNotNullExpressionValue(findViewById2, "itemView.findViewById(R.id.tv_title)");
            this.title = (AppCompatTextView) findViewById2;
            View findViewById3 = view.findViewById(R.id.tv_duration);
            Intrinsics.checkNotNullExpressionValue(findViewById3, "itemView.findViewById(R.id.tv_duration)");
            this.duration = (AppCompatTextView) findViewById3;
            View findViewById4 = view.findViewById(R.id.loading);
            Intrinsics.checkNotNullExpressionValue(findViewById4, "itemView.findViewById(R.id.loading)");
            this.loading = (ItemLoadingView) findViewById4;
        }
    }

    public interface OnEventClickListener {

        void onEventClick(@NotNull EventItem item);

    }
}
