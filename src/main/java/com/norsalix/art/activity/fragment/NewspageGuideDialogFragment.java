package com.norsalix.art.activity.fragment;

import com.ixvonix.lib.NewspageCallback;

/** The news page guide; its close button tells the callback and closes it. */
public class NewspageGuideDialogFragment extends BaseDialogFragment2 {
    /**
     * Told when the guide closes. It may be null until it is assigned.
     */
    public NewspageCallback callback;
}
