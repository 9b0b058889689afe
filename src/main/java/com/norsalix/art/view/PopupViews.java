package com.norsalix.art.view;

/** Small popups. */
public final class PopupViews {
    /** A popup with one action (ClickDispatcher 8): its tap goes to listener. */
    public static final class ActionPopup {
        public static final int defaultValue = 0;

        public interface Listener {
            void onAction();
        }

        /**
         * The popup's single action reports here; with none set the owner hears nothing.
         */
        public Listener listener;
    }
}
