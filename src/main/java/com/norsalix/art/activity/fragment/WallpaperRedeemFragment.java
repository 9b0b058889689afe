package com.norsalix.art.activity.fragment;

import androidx.fragment.app.Fragment;

import com.ixvonix.lib.Analytics;

/** Redeems a wallpaper reward (ClickActionListener 27: the redeem button). */
public final class WallpaperRedeemFragment extends Fragment {
    public static final String TAG = "WallpaperRedeemFragment";

    /** The redeem of kind was asked for: it is logged. */
    public void startRedeem(String kind) {
        // kind is used as the event name itself; nothing is redeemed here.
        Analytics.logEvent(kind);
    }
}
