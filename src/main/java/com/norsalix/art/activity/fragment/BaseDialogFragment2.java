package com.norsalix.art.activity.fragment;

import androidx.fragment.app.DialogFragment;

/** The base of the app's dialogs. */
public class BaseDialogFragment2 extends DialogFragment {

    /** The app's dialog look: no title bar, keeping the theme set with setStyle. */
    public void setupDialog() {
        setStyle(STYLE_NO_TITLE, getTheme());
    }
}
