package com.norsalix.art.activity.fragment;

/** The puzzle event's unlock notice; its button (MultiActionClickListener 14) logs and closes it. */
public final class PuzzleUnlockDialog extends BaseDialogFragment2 {
}
