package com.norsalix.art.activity.fragment;

/** A dialog with a message; its button closes it. */
public class SimpleDialogFragment extends BaseDialogFragment2 {
}
