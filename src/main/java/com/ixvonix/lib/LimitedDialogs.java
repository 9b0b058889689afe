package com.ixvonix.lib;

import com.norsalix.art.activity.fragment.BaseDialogFragment2;
import com.norsalix.art.model.PaintingTaskBrief;

/** The limited-time picture dialogs; a tapped picture (MultiActionClickListener 18, 19) tells the listener. */
public final class LimitedDialogs {
    /**
     * One callback type for both dialogs, given the tapped picture's brief.
     */
    public interface OnTaskClickListener {
        void onTaskClick(PaintingTaskBrief brief);
    }

    public static final class LimitedDialog extends BaseDialogFragment2 {
        /**
         * Null until the opener assigns it.
         */
        public OnTaskClickListener listener;
    }

    /** The dialog shown once the user has watched the limited pictures' ad. */
    public static final class WatchedLimitedDialog extends BaseDialogFragment2 {
        public OnTaskClickListener listener;
    }

    private LimitedDialogs() {
    }
}
