package com.norsalix.art.activity.fragment;

/** A dialog whose button only closes it (ClickDispatcher 6). */
public final class DismissibleDialog extends BaseDialogFragment2 {
}
