package com.norsalix.art.activity.fragment;

/** The princess event's video; its close button (OnClickDispatcher 13) closes it and logs. */
public final class PrincessEventVideoDialog extends BaseDialogFragment2 {
}
