package com.norsalix.art.activity.fragment;

import com.ixvonix.lib.BaseFragment;

/** The ranking page; its tasks unlock with diamonds. */
public final class RankingFragment extends BaseFragment {
    public Object unlockTaskViewModel;

    // ViewStateObserver 15: the ranking's tasks and their loading view.
    public static final String TAG = "RankingFragment";
    public com.ixvonix.lib.PaintingTaskListAdapter rankingContentAdapter;
    public android.view.View loadingView;

    public void setLoadingVisible(boolean visible) {
        // Does nothing until loadingView is set.
        if (loadingView != null) {
            // GONE, not INVISIBLE, so the hidden view frees its space.
            loadingView.setVisibility(visible ? android.view.View.VISIBLE : android.view.View.GONE);
        }
    }
}
