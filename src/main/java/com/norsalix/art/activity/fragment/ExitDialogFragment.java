package com.norsalix.art.activity.fragment;

/** Asks before leaving the app; its stay button keeps the dialog open. */
public class ExitDialogFragment extends BaseDialogFragment2 {
}
