package com.norsalix.art.activity.fragment;

/** The gradient colours picker dialog; its close button closes it. */
public class GradientColors extends BaseDialogFragment2 {
}
