package com.ixvonix.lib;

import android.app.Dialog;

/** The rate-us dialog: the stars chosen and why it was shown; its submit button goes to the store or to feedback. */
public class RatingDialog {
    /** Hears the submit button. */
    public interface Listener {
        void onSubmit();
    }

    /**
     * Told when submit is pressed; the rating and reason are read from these fields.
     */
    public Listener listener;
    /** Stars chosen, 1 to 5. */
    public int rating;
    public Dialog dialog;
    /** Why the dialog was shown (an extra_show_reason_* value). */
    public String showReason;
}
