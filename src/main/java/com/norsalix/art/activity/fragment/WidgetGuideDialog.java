package com.norsalix.art.activity.fragment;

/** Guide to adding the home-screen widget; its close button (OnClickDispatcher 19) logs and closes it. */
public final class WidgetGuideDialog extends BaseDialogFragment2 {
}
