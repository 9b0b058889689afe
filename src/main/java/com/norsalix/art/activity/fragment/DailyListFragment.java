package com.norsalix.art.activity.fragment;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModel;

/** The daily list page; its refresh button (ClickActionListener 25) asks for a reload. */
public final class DailyListFragment extends Fragment {
    public static final String TAG = "DailyListFragment";

    /**
     * True once the refresh button asks for a reload.
     */
    public boolean refreshRequested;
    public ViewModel dailyListViewModel;
}
