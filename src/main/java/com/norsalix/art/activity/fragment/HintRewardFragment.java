package com.norsalix.art.activity.fragment;

import com.ixvonix.lib.ImagePlayer;

/** The hint reward page with its gif player; its close button hides the player. */
public class HintRewardFragment extends BaseDialogFragment2 {
    /** Whether a hint reward player is on screen. */
    public static boolean imagePlayerVisible;
    public ImagePlayer imagePlayer;

    // For the posted actions of DispatchRunnable (6 and 13).
    /** The tab the page shows (a widget opens it on the second); kept for the next page opened. */
    public static int selectedTab;
    /** A tab was chosen for this page. */
    public boolean isTabSelected;
    /** The notice of a granted reward, hidden after it was shown. */
    public android.view.View rewardNotifyView;

    /**
     * The tab is static, so the choice outlives this instance and applies to the next page opened.
     */
    public void selectTab(int tab) {
        selectedTab = tab;
    }

    /** Shows the page again from its first gif. */
    public void refresh() {
        // Before the player is set there is nothing to rewind.
        if (imagePlayer != null) {
            imagePlayer.currentIndex = 0;
        }
    }

    // ViewStateObserver 13 fills the player and hands it this listener.
    public static final String TAG = "HintRewardFragment";
    public ImagePlayer.Listener imageListener;
}
