package com.norsalix.art.activity.fragment;

import com.ixvonix.lib.Analytics;
import com.ixvonix.lib.BundleUtils;

/** Asks whether to cancel; its cancel button closes it and is logged. */
public class CancelDialogFragment extends BaseDialogFragment2 {
    /** Logs a tap on the dialog's button btn. */
    public final void trackClick(String btn) {
        // Logged as CancelDialog_onClick with the button under "btn".
        Analytics.logEvent(BundleUtils.bundleOf("btn", btn), "CancelDialog_onClick");
    }
}
