package com.norsalix.art.activity.fragment;

import com.ixvonix.lib.ImagePlayer;

/** The hint reward page with its gif player; its close button hides the player. */
public class HintRewardFragment extends BaseDialogFragment2 {
    /** Whether a hint reward player is on screen. */
    public static boolean imagePlayerVisible;
    public ImagePlayer imagePlayer;
}
