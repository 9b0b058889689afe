package com.norsalix.art.activity.fragment;

import androidx.fragment.app.DialogFragment;

import com.ixvonix.lib.TaskListGuide;

/** The daily guide, pointing at the anchor (argument marginStart). */
public final class DailyGuideDialog extends DialogFragment {
    /**
     * Told of the guide's progress.
     */
    public TaskListGuide.GuideCallback callback;

    // ClickActionListener 20: the "check" button.
    public static final int DEFAULT_STYLE = 0;
    /**
     * Hears the "check" button.
     */
    public com.ixvonix.lib.GuideDialogListener listener;
}
