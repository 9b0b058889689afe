package com.norsalix.art.activity.fragment;

import androidx.fragment.app.Fragment;

/** The subscription page; reports whether the user came out VIP. */
public class SubscriptionFragment extends Fragment {
    public interface Listener {
        /**
         * isVip is the VIP state at the end of the subscription flow.
         */
        void onSubscriptionResult(boolean isVip);
    }
}
