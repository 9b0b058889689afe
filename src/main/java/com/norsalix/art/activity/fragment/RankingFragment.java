package com.norsalix.art.activity.fragment;

import androidx.fragment.app.Fragment;

/** The ranking page; its tasks unlock with diamonds. */
public final class RankingFragment extends Fragment {
    public Object unlockTaskViewModel;
}
