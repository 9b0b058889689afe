package com.ixvonix.lib;

import android.view.View;

import androidx.fragment.app.DialogFragment;

/** A dialog whose content container is animated in. */
public class AnimatedDialog extends DialogFragment {
    /**
     * The content view that is animated in when the dialog shows.
     */
    public View clContainer;
}
