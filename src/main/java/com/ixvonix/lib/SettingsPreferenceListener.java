/*
 * Listens to the shared preferences and rebuilds one settings thumbnail for each changed key that
 * the settings taps write. The highlight-area pattern key reruns setupHighlightArea, the thumbnail
 * effect key reruns setupEffectThumbnail, and other keys are ignored.
 */
package com.ixvonix.lib;

import android.content.SharedPreferences;

import com.norsalix.art.activity.SettingsActivity;

/** Redraws the settings thumbnails when their preference changes. */
public final class SettingsPreferenceListener implements SharedPreferences.OnSharedPreferenceChangeListener {
    public final SettingsActivity activity;

    public SettingsPreferenceListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences prefs, String key) {
        if ("prefHighlightAreaPattern".equals(key)) {
            activity.setupHighlightArea();
        } else if ("prefAnimEffectThumbnail".equals(key)) {
            activity.setupEffectThumbnail();
        }
    }
}
