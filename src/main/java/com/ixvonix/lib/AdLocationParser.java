package com.ixvonix.lib;

import com.norsalix.art.activity.fragment.PaintingTaskListFragment;
import com.norsalix.art.utils.FirebaseRemoteConfigManager;

import java.util.ArrayList;
import java.util.List;

/** Reads a list of ad locations from remote config: ad unit ids separated by commas. */
public final class AdLocationParser {
    private AdLocationParser() {
    }

    /** The locations the remote value of key names; the default locations when it names none. */
    public static List<AdLocation> parse(String key) {
        List<AdLocation> locations = new ArrayList<>();
        for (String id : FirebaseRemoteConfigManager.getInstance().getString(key, "").split(",")) {
            if (!id.trim().isEmpty()) {
                locations.add(new AdLocation(id.trim()));
            }
        }
        return locations.isEmpty() ? PaintingTaskListFragment.DEFAULT_AD_LOCATIONS : locations;
    }
}
