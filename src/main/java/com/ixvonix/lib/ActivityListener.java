package com.ixvonix.lib;

import android.content.SharedPreferences;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.norsalix.art.activity.fragment.EventFragment;

/** Shows or hides the events tab's lock cover when the lock pref changes. */
public final class ActivityListener implements SharedPreferences.OnSharedPreferenceChangeListener {
    private final EventFragment fragment;
    public final int kind;

    public ActivityListener(EventFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences prefs, String key) {
        if (!ActivityViewModel.PREF_EVENT_LOCK.equals(key)) return;
        FragmentActivity activity = fragment.getActivity();
        if (activity == null || !fragment.isAdded() || fragment.getView() == null) return;
        fragment.getEventLockView().setVisibility(ActivityViewModel.isAvailable(activity) ? View.VISIBLE : View.GONE);
    }
}
