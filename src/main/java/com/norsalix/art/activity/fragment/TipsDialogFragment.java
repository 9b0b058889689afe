package com.norsalix.art.activity.fragment;

/** A dialog with tips; its button closes it. */
public class TipsDialogFragment extends BaseDialogFragment2 {
}
