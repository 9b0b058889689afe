package com.norsalix.art.activity.fragment;

/** A notice; its button (ClickActionListener's default branch) closes it. */
public final class NoticeDialog extends BaseDialogFragment2 {
    /**
     * The value 0 equals DialogFragment.STYLE_NORMAL.
     */
    public static final int DEFAULT_STYLE = 0;
}
