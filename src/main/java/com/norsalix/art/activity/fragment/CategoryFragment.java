package com.norsalix.art.activity.fragment;

import androidx.fragment.app.Fragment;

/** The category entry of the library: its "all" button opens the task list and tells the listener. */
public class CategoryFragment extends Fragment {
    /**
     * Heard when the "all" button opens the task list.
     */
    public interface Listener {
        void onOpenList();
    }

    public Listener listener;
}
