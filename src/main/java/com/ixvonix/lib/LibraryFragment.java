package com.ixvonix.lib;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModel;

/** The library page: its pull-to-refresh reloads the library's task list. */
public class LibraryFragment extends Fragment {
    public static final int REQUEST_CODE = 1001;
    /**
     * Null until assigned; held as a plain ViewModel, so users must cast it.
     */
    public ViewModel libraryTaskListViewModel;
}
