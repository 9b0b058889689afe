package com.norsalix.art.utils;

import android.content.Context;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.ixvonix.lib.AdConfig;
import com.ixvonix.lib.ErrorLogger;
import com.norsalix.art.model.TaskListConfigInfo;

import java.util.HashMap;
import java.util.Map;

/** The app's remote switches, read from Firebase Remote Config over the app's own defaults. */
public final class FirebaseRemoteConfigManager {
    private static FirebaseRemoteConfigManager instance;

    /** The app's defaults, used until (and unless) the remote values arrive. */
    public final Map<String, Object> defaultValues = new HashMap<>();

    /**
     * Uses the default FirebaseApp, which must be initialized before the first getInstance.
     */
    private final FirebaseRemoteConfig remoteConfig = FirebaseRemoteConfig.getInstance();

    private FirebaseRemoteConfigManager() {
        defaultValues.put("remove_ads_enabled", true);
        defaultValues.put("auto_change_color", true);
        defaultValues.put("event_enabled", true);
        defaultValues.put("event_enabled_for_all", false);
        // Numbers go in as Long, the type getLong reads back.
        defaultValues.put("ad_count", 1L);
        defaultValues.put("event_tab_enabled", true);
        defaultValues.put("halloween_store_enabled", false);
        defaultValues.put("banner_enabled", true);
        defaultValues.put("mediation_banner_order_and_type", "max_banner_ad");
        // no build is an admin build unless the remote value says so
        defaultValues.put("admin_version_code", Long.MAX_VALUE);
        // seven sign-in days: hints, or ad tickets on the days without hints
        defaultValues.put("checkin_reward", "{\"signInfoList\":["
                + "{\"dayIndex\":1,\"hintCount\":1,\"adCount\":0},{\"dayIndex\":2,\"hintCount\":0,\"adCount\":1},"
                + "{\"dayIndex\":3,\"hintCount\":2,\"adCount\":0},{\"dayIndex\":4,\"hintCount\":0,\"adCount\":2},"
                + "{\"dayIndex\":5,\"hintCount\":2,\"adCount\":0},{\"dayIndex\":6,\"hintCount\":0,\"adCount\":3},"
                + "{\"dayIndex\":7,\"hintCount\":3,\"adCount\":1}]}");
        // targetPage 1 and 2 are the daily and recommend pages of TargetPageEnum.
        defaultValues.put("task_list", "{\"tasks\":["
                + "{\"id\":\"daily\",\"title\":\"Paint today's daily picture\",\"targetPage\":1,\"hintReward\":1,\"adReward\":0},"
                + "{\"id\":\"recommend\",\"title\":\"Paint a recommended picture\",\"targetPage\":2,\"hintReward\":1,\"adReward\":1}]}");
        // the events tab's new layout (recommended event, coupon button)
        defaultValues.put("new_event_ui_enable", true);
        // a locked picture is unlocked through the watch-ad dialog
        defaultValues.put("show_unlockimage_dialog", "on");
        // unlock ads: the old reward dialog, a 5 s ad wait, no continue ad, a rewarded (not interstitial) unlock ad
        defaultValues.put("new_reward_dialog", false);
        defaultValues.put("extended_reward_loading", false);
        defaultValues.put("continue_ad_enabled", false);
        defaultValues.put("interstitial_unlock", false);
        defaultValues.put("enable_rate_us_dialog", false);
        defaultValues.put("continue_reward_test_enable", false);
        defaultValues.put("event_unlock_enabled", false);
        defaultValues.put("bonus_task_count", 3L);
        // Every default must be in defaultValues by this call.
        remoteConfig.setDefaultsAsync(defaultValues);
    }

    /**
     * synchronized so two threads can't each build an instance and set the defaults twice.
     */
    public static synchronized FirebaseRemoteConfigManager getInstance() {
        if (instance == null) {
            instance = new FirebaseRemoteConfigManager();
        }
        return instance;
    }

    /**
     * Same single instance as getInstance().
     */
    public static FirebaseRemoteConfigManager getInstance(Context context) {
        return getInstance();
    }

    public long getLong(String key, long defaultValue) {
        // Only the exact key counts: asking for "ad" when just "ad_count" exists returns
        // defaultValue.
        return remoteConfig.getKeysByPrefix(key).contains(key) ? remoteConfig.getLong(key) : defaultValue;
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return remoteConfig.getKeysByPrefix(key).contains(key) ? remoteConfig.getBoolean(key) : defaultValue;
    }

    public String getString(String key) {
        return remoteConfig.getString(key);
    }

    /** The value of key, or defaultValue when it is empty. */
    public String getString(String key, String defaultValue) {
        String value = remoteConfig.getString(key);
        // Remote Config gives "" for a key it doesn't have, so that also returns defaultValue.
        return value == null || value.isEmpty() ? defaultValue : value;
    }

    /** The task list (remote task_list JSON); null when it can't be read. */
    public TaskListConfigInfo getTaskListConfig() {
        try {
            // Only JsonSyntaxException is caught; it is logged and null returned.
            return new Gson().fromJson(remoteConfig.getString("task_list"), TaskListConfigInfo.class);
        } catch (JsonSyntaxException e) {
            ErrorLogger.log(e);
            return null;
        }
    }

    /**
     * These read Remote Config directly: a key with no default applied or value fetched reads as
     * Firebase's static false.
     */
    public boolean isNewRewardDialog() {
        return remoteConfig.getBoolean("new_reward_dialog");
    }

    public boolean isExtendedRewardLoading() {
        return remoteConfig.getBoolean("extended_reward_loading");
    }

    public boolean isContinueAdEnabled() {
        return remoteConfig.getBoolean("continue_ad_enabled");
    }

    public boolean useInterstitialUnlock() {
        return remoteConfig.getBoolean("interstitial_unlock");
    }

    public boolean isRemoveAdsEnabled() {
        return remoteConfig.getBoolean("remove_ads_enabled");
    }

    public boolean isAutoChangeColorOn(Context context) {
        return remoteConfig.getBoolean("auto_change_color");
    }

    public boolean isEventTabEnabled() {
        return remoteConfig.getBoolean("event_tab_enabled");
    }

    public boolean isHalloweenStoreEnabled() {
        return remoteConfig.getBoolean("halloween_store_enabled");
    }

    public boolean isEventEnabled() {
        return remoteConfig.getBoolean("event_enabled");
    }

    public boolean isEventEnabledForAll() {
        return remoteConfig.getBoolean("event_enabled_for_all");
    }

    /** Banner ads are switched on. */
    public boolean isEnabled() {
        return remoteConfig.getBoolean("banner_enabled");
    }

    public AdConfig getAdConfig() {
        // ad_count is read as a long and cut to int.
        return new AdConfig((int) remoteConfig.getLong("ad_count"));
    }

    {
        // An instance initializer runs before the constructor body, so these two keys are in
        // defaultValues when setDefaultsAsync is called.
        defaultValues.put("gift_fb_group_link", "https://www.facebook.com/123456789012345");
        defaultValues.put("easter_event_tab", "Easter");
    }

    /** The task list tab the Easter event's go button opens. */
    public String getEasterEventTab() {
        // Falls back to "Easter" when the remote value is empty.
        return getString("easter_event_tab", (String) defaultValues.get("easter_event_tab"));
    }

    /** The remote card_name value ("" when none is set). */
    public String getCardName() {
        return remoteConfig.getString("card_name");
    }

    public boolean isEventUnlockEnabled() {
        return remoteConfig.getBoolean("event_unlock_enabled");
    }

    /** Today's finished-picture count that brings the bonus reward dialog. */
    public int getBonusTaskCount() {
        // Cut to int like ad_count; the default is 3.
        return (int) remoteConfig.getLong("bonus_task_count");
    }
}
