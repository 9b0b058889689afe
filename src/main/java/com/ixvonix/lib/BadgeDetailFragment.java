package com.ixvonix.lib;

import androidx.fragment.app.Fragment;

/** A badge's detail page; its hint-reward button (MultiActionClickListener 17) tells the listener and logs. */
public final class BadgeDetailFragment extends Fragment {
    public interface Listener {
        /**
         * Receives the number of hints the claimed badge reward gives.
         */
        void onHintReward(int hintCount);
    }

    public String badgeKey;
    public Listener listener;
}
