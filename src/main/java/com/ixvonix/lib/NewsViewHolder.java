/*
 * Defines the news feed's row holder, which finds the title, content and action views once, when
 * the holder is built, and binds only a post's title. Ten package-private final subclasses add
 * nothing, so they serve only as separate types for the feed's row kinds; each shares the same
 * view lookup and binding.
 */
package com.ixvonix.lib;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.coloring.pages.color.games.by.number.R;
import com.norsalix.art.model.NewsInfo;

/** A row of the news feed: title, text and the action (heart) button. The subclasses below tell the row kinds apart. */
public class NewsViewHolder extends RecyclerView.ViewHolder {
    public final TextView titleView;
    public final TextView contentView;
    public final View actionView;

    /**
     * findViewById gives null for an id the inflated layout lacks, so a layout without the content
     * or action view leaves that field null; bind touches only titleView, so the title view must
     * exist in every row layout.
     */
    public NewsViewHolder(View itemView) {
        super(itemView);
        titleView = itemView.findViewById(R.id.tv_news_title);
        contentView = itemView.findViewById(R.id.tv_news_content);
        actionView = itemView.findViewById(R.id.iv_news_action);
    }

    public void bind(NewsInfo info) {
        // The content and action views are not changed here.
        titleView.setText(info.getTitle());
    }
}

final class EventHolder extends NewsViewHolder {
    EventHolder(View itemView) {
        super(itemView);
    }
}

final class TaskHolder extends NewsViewHolder {
    TaskHolder(View itemView) {
        super(itemView);
    }
}

final class ProgressEventHolder extends NewsViewHolder {
    ProgressEventHolder(View itemView) {
        super(itemView);
    }
}

final class EventRewardHolder extends NewsViewHolder {
    EventRewardHolder(View itemView) {
        super(itemView);
    }
}

final class EventClaimHolder extends NewsViewHolder {
    EventClaimHolder(View itemView) {
        super(itemView);
    }
}

final class EventShareHolder extends NewsViewHolder {
    EventShareHolder(View itemView) {
        super(itemView);
    }
}

final class TaskRewardHolder extends NewsViewHolder {
    TaskRewardHolder(View itemView) {
        super(itemView);
    }
}

final class PlainEventHolder extends NewsViewHolder {
    PlainEventHolder(View itemView) {
        super(itemView);
    }
}

final class TaskClaimHolder extends NewsViewHolder {
    TaskClaimHolder(View itemView) {
        super(itemView);
    }
}

final class TaskShareHolder extends NewsViewHolder {
    TaskShareHolder(View itemView) {
        super(itemView);
    }
}
