package com.ixvonix.lib;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.coloring.pages.color.games.by.number.R;
import com.norsalix.art.model.Achievement;

import java.util.ArrayList;
import java.util.List;

/** The row of achievement badges on My works; a tap goes to the listener. */
public final class AchievementBadgeAdapter extends RecyclerView.Adapter<AchievementBadgeAdapter.BadgeHolder> {

    public interface OnAchievementClickListener {
        void onAchievementClick(Achievement achievement);
    }

    public final FragmentActivity activity;
    public OnAchievementClickListener listener;
    private final List<Achievement> items = new ArrayList<>();

    public AchievementBadgeAdapter(FragmentActivity activity) {
        this.activity = activity;
    }

    public void setData(List<Achievement> badges) {
        items.clear();
        items.addAll(badges);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public BadgeHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new BadgeHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_achievement_badge, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull BadgeHolder holder, int position) {
        Achievement achievement = items.get(position);
        ((TextView) holder.itemView).setText(achievement.name);
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) listener.onAchievementClick(achievement);
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static final class BadgeHolder extends RecyclerView.ViewHolder {
        public BadgeHolder(View itemView) {
            super(itemView);
        }
    }
}
