package com.norsalix.art.activity.fragment;

import androidx.fragment.app.Fragment;

/** The premium card of a store page; its button opens the subscription page. eventPrefix names the host page in the log. */
public class PremiumStoreFragment extends Fragment {
    /**
     * Stays "PremiumStore" unless the host page sets its own prefix.
     */
    public String eventPrefix = "PremiumStore";
}
