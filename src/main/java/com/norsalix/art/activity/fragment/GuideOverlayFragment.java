package com.norsalix.art.activity.fragment;

import android.view.View;

import androidx.fragment.app.Fragment;

/** A guide laid over a screen that highlights one view; tapping the overlay taps that view (OnClickDispatcher 11). */
public final class GuideOverlayFragment extends Fragment {
    /**
     * The highlighted view. Taps on the overlay are passed on to it.
     */
    public View targetView;
}
