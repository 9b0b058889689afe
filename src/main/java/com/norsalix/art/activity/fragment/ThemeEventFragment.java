package com.norsalix.art.activity.fragment;

import android.view.View;

import androidx.fragment.app.Fragment;

/** The theme events page (ViewStateObserver 9 fills it): a list of events and a loading view. */
public final class ThemeEventFragment extends Fragment {
    public static final String TAG = "ThemeEventFragment";

    public View loadingView;
    public CardEventListAdapter cardEventListAdapter;
    /** Told to load again; the owner of the events' data sets it. */
    public Runnable onRefresh;

    /** Loads the events again. */
    public void refresh() {
        // Does nothing while onRefresh is unset.
        if (onRefresh != null) {
            onRefresh.run();
        }
    }
}
