package com.norsalix.art.activity.fragment;

import com.ixvonix.lib.ImagePlayer;

/** The hint reward page with its gif player; its close button hides the player. */
public class HintRewardFragment extends BaseDialogFragment2 {
    /** Whether a hint reward player is on screen. */
    public static boolean imagePlayerVisible;
    public ImagePlayer imagePlayer;

    // cyc-da: ViewStateObserver 13 fills the player and hands it this listener.
    public static final String TAG = "HintRewardFragment";
    public ImagePlayer.Listener imageListener;
}
