package com.norsalix.art.activity.fragment;

import androidx.fragment.app.DialogFragment;

import com.ixvonix.lib.TaskListGuide;

/** The daily guide, pointing at the anchor (argument marginStart). */
public final class DailyGuideDialog extends DialogFragment {
    public TaskListGuide.GuideCallback callback;
}
