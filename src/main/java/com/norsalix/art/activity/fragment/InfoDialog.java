package com.norsalix.art.activity.fragment;

/** An information dialog; its close button (OnClickDispatcher 10) closes it. */
public final class InfoDialog extends BaseDialogFragment2 {
    /**
     * The value 0 equals DialogFragment.STYLE_NORMAL.
     */
    public static final int DEFAULT_STYLE = 0;
}
