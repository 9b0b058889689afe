package com.norsalix.art.activity.fragment;

import com.ixvonix.lib.BaseFragment;

/** The ranking page; its tasks unlock with diamonds. */
public final class RankingFragment extends BaseFragment {
    public Object unlockTaskViewModel;
}
