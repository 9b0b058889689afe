package com.norsalix.art.activity.fragment;

import androidx.fragment.app.Fragment;

import java.util.HashSet;
import java.util.Set;

/** Picks tasks; selectedIds follows the shared selection (ViewStateObserver 12). */
public final class TaskSelectFragment extends Fragment {
    public static final String TAG = "TaskSelectFragment";

    /**
     * A set: an id is held at most once, and the order is not kept.
     */
    public final Set<String> selectedIds = new HashSet<>();
}
