package com.norsalix.art.activity.fragment;

import com.ixvonix.lib.DialogCallback;

/** The daily page's ad offer; its "Get" button (ClickDispatcher 2) logs and tells callback the offer was taken. */
public final class DailyAdDialog extends BaseDialogFragment2 {
    /**
     * Told when the "Get" offer is taken.
     */
    public DialogCallback callback;
}
