package com.norsalix.art.activity.fragment;

/** Asks before deleting; its close button closes it. */
public class DeleteDialogFragment extends BaseDialogFragment2 {
}
