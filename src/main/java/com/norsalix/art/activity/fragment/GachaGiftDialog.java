package com.norsalix.art.activity.fragment;

/** The gacha event's gift; its share button (ClickActionListener 24) goes to listener. */
public final class GachaGiftDialog extends BaseDialogFragment2 {
    public static final int DEFAULT_STYLE = 0;

    public interface Listener {
        void onShare();
    }

    /**
     * Hears the share button. It stays null until it is assigned.
     */
    public Listener listener;
}
