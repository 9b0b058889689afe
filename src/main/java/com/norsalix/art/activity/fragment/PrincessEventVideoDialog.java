package com.norsalix.art.activity.fragment;

/** The princess event's video; its close button (OnClickDispatcher 13) closes it and logs. */
public final class PrincessEventVideoDialog extends BaseDialogFragment2 {
    // ClickDispatcher 1: the "go" button shows the loading view and loads the video ad.
    public android.view.View loadingView;
    /**
     * Each dialog instance gets its own helper when it is created.
     */
    public com.ixvonix.lib.RewardAdHelper adLoader = com.ixvonix.lib.RewardAdHelpers.create();
}
