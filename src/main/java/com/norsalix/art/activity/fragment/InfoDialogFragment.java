package com.norsalix.art.activity.fragment;

/** A dialog that shows information; its button closes it. */
public class InfoDialogFragment extends BaseDialogFragment2 {
}
