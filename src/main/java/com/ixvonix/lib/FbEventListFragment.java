package com.ixvonix.lib;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModel;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/** The list of events; its refresh button reloads the list. */
public class FbEventListFragment extends Fragment {
    /**
     * Both fields start null and are assigned from outside this class.
     */
    public SwipeRefreshLayout swipeLayout;
    public ViewModel fbEventListViewModel;
}
