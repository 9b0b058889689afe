package com.norsalix.art.activity.fragment;

/** The princess event guide; its close button closes it and is logged. */
public class PrincessEventDialogFragment extends BaseDialogFragment2 {
}
