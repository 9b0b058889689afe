package com.norsalix.art.activity.fragment;

/** A dialog closed by a posted action (DispatchRunnable 9) rather than by the user. */
public class AutoDismissDialogFragment extends BaseDialogFragment2 {
}
