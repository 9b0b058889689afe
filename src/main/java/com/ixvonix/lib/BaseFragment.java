package com.ixvonix.lib;

import androidx.fragment.app.Fragment;

/** The home tabs' base: a tab can be scrolled back to its top when its bottom tab is tapped again. */
public class BaseFragment extends Fragment {

    public void scrollToTop() {
        // resetScroll is empty here, so this does nothing unless a subclass overrides it.
        resetScroll();
    }

    /** Scrolls the page back to its start (the same as scrollToTop). */
    public void resetScroll() {
    }
}
