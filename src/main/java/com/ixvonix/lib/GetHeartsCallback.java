package com.ixvonix.lib;

import android.view.View;

import com.norsalix.art.activity.CardEventActivity;
import com.norsalix.art.model.CardEventInfo;

/**
 * The card event's get-hearts ad (MultiActionClickListener 2): shows the ad once loaded; a watched ad adds one
 * heart to the event (prefCardEventHearts_<event id>). The loading view hides when the ad ends or fails.
 */
public final class GetHeartsCallback extends AdLoadManager.Callback {
    /**
     * Hearts are counted per event: the key is this prefix plus the event key.
     */
    public static final String PREF_HEARTS = "prefCardEventHearts_";

    private final CardEventActivity activity;
    private final CardEventInfo info;

    public GetHeartsCallback(CardEventActivity activity, CardEventInfo info) {
        this.activity = activity;
        this.info = info;
    }

    @Override
    public void onAdLoaded(Object ad) {
        // Shows the ad as soon as it loads, with this callback hearing how it ends.
        activity.getHeartsLoader().show(activity, this);
    }

    @Override
    public void onAdClosed() {
        activity.getLoadingView().setVisibility(View.GONE);
        // Reads 0 when the key is not yet stored; e.g. 2 hearts become 3.
        String key = PREF_HEARTS + info.getEventKey();
        PrefsUtils.putInt(activity, PrefsUtils.getInt(activity, 0, key) + 1, key);
    }

    @Override
    public void onShowFailed(int code, String message) {
        // A failed show only hides the loading view; no heart is added.
        activity.getLoadingView().setVisibility(View.GONE);
    }

    @Override
    public void onRewardFailed(String message) {
        // A failed reward also only hides the loading view, with no heart added.
        activity.getLoadingView().setVisibility(View.GONE);
    }
}
