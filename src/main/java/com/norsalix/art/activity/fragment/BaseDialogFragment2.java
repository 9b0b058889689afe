package com.norsalix.art.activity.fragment;

import androidx.fragment.app.DialogFragment;

/** The base of the app's dialogs. */
public class BaseDialogFragment2 extends DialogFragment {
}
