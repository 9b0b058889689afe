package com.norsalix.art.activity.fragment;

/** Asks before leaving a painting; its cancel button (OnClickDispatcher 1) logs and closes it. */
public final class PaintingExitDialog extends BaseDialogFragment2 {
}
