package com.norsalix.art.activity.fragment;

/** The puzzle event's gift dialog: "color" tells the gift listener and closes the dialog. */
public class PuzzleEventFragment extends BaseDialogFragment2 {
    public interface GiftListener {
        void onColorClick();
    }

    /**
     * A plain field, not restored when the fragment is recreated.
     */
    public GiftListener giftListener;
}
