package com.norsalix.art.activity.fragment;

import androidx.fragment.app.Fragment;

/** Shows the app's remote settings; isLoading clears once they arrive (ViewStateObserver's default branch). */
public final class ConfigFragment extends Fragment {
    public static final String TAG = "ConfigFragment";

    /**
     * True until the remote settings arrive.
     */
    public boolean isLoading = true;
}
