package com.ixvonix.lib;

/** Dialog helpers. */
public final class DialogHelper {
    /** A confirm/cancel dialog (ClickDispatcher 11): the confirm tap goes to callback. */
    public static final class ChoiceDialog {
        /**
         * Read-only constant that callers can use as the dialog's starting choice.
         */
        public static final int defaultValue = 0;

        public interface Callback {
            /**
             * Runs on the confirm tap (ClickDispatcher kind 11).
             */
            void onConfirm();
        }

        public Callback callback;
    }
}
