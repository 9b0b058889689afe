package com.norsalix.art.activity.fragment;

/** A page with a close button (OnClickDispatcher 3). */
public interface CloseableFragment {
    /**
     * Called when the page's close button is tapped.
     */
    void onCloseClick();
}
