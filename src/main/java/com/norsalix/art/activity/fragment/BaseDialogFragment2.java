package com.norsalix.art.activity.fragment;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;

import androidx.fragment.app.DialogFragment;

/** The base of the app's dialogs. */
public class BaseDialogFragment2 extends DialogFragment {
    private boolean transparentWindow;

    /** The dialog's window shows no frame of its own: the layout draws the whole dialog. */
    public void setupDialog() {
        // This must run before the dialog is built, for example in onCreate, or the style has no
        // effect; the current theme is kept.
        setStyle(STYLE_NO_TITLE, getTheme());
        transparentWindow = true;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        // Cleared in onStart because the window exists only once the dialog is built; without it
        // the default frame shows behind the layout.
        if (transparentWindow && dialog != null && dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    /** Told when the dialog closes (the event dialogs' result: the events tab refreshes its lists). */
    public DialogInterface.OnDismissListener resultListener;

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Runs after the base handling, on every dismissal.
        if (resultListener != null) {
            resultListener.onDismiss(dialog);
        }
    }
}
