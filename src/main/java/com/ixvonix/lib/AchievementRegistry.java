package com.ixvonix.lib;

import java.util.LinkedHashMap;

/** The achievements by id (none is registered yet). */
public final class AchievementRegistry {
    public static final LinkedHashMap<Integer, Object> achievements = new LinkedHashMap<>();
}
