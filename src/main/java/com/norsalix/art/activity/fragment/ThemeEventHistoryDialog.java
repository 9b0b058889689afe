package com.norsalix.art.activity.fragment;

import android.os.Bundle;

/** The list of past theme events, opened from the event page's history button (OnClickDispatcher 0). */
public final class ThemeEventHistoryDialog extends BaseDialogFragment2 {
    public static ThemeEventHistoryDialog newInstance(boolean fromEventPage) {
        ThemeEventHistoryDialog dialog = new ThemeEventHistoryDialog();
        Bundle args = new Bundle();
        args.putBoolean("from_event_page", fromEventPage);
        dialog.setArguments(args);
        return dialog;
    }
}
