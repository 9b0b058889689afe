/*
 * Observer for My Works that sends each new badge list to the achievement adapter and shows how
 * many badges the list holds in the synced badge count text.
 */
package com.ixvonix.lib;

import androidx.lifecycle.Observer;

import com.norsalix.art.activity.fragment.MyWorksFragment;
import com.norsalix.art.model.Achievement;

import java.util.List;

/** The user's badges (kind 8): fill the badge row and the synced badge count. */
public final class BadgeDataObserver implements Observer<List<Achievement>> {
    public final MyWorksFragment fragment;
    public final int kind;

    public BadgeDataObserver(MyWorksFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onChanged(List<Achievement> badges) {
        // Each view is checked on its own; a null one is skipped and the other is still updated.
        if (fragment.achievementAdapter != null) {
            fragment.achievementAdapter.setData(badges);
        }
        if (fragment.tvSyncedBadgeCountValue != null) {
            // The count is the list's size as plain text, so three badges show as "3".
            fragment.tvSyncedBadgeCountValue.setText(String.valueOf(badges.size()));
        }
    }
}
