package com.ixvonix.lib;

import android.content.SharedPreferences;

import com.norsalix.art.activity.EventStoreActivity;

/** The event store's item count follows prefEventsPropsCount and prefIsUnlimitedPropsCount while the store is open. */
public final class EventStorePrefChangeListener implements SharedPreferences.OnSharedPreferenceChangeListener {
    public final EventStoreActivity activity;

    public EventStorePrefChangeListener(EventStoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences prefs, String key) {
        // Only these two keys matter. The listener must stay referenced, since SharedPreferences
        // holds its listeners weakly.
        if ("prefEventsPropsCount".equals(key) || "prefIsUnlimitedPropsCount".equals(key)) {
            activity.setPropsCount();
        }
    }
}
