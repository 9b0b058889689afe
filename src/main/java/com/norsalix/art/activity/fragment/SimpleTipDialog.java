package com.norsalix.art.activity.fragment;

/** A one-message tip; its button (OnClickDispatcher 16) closes it. */
public final class SimpleTipDialog extends BaseDialogFragment2 {
}
