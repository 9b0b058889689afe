package com.norsalix.art.activity.fragment;

/** Where the task being opened was tapped (e.g. "daily update"), for the painting screen's reports. */
public final class TaskStateHolder {
    /**
     * Static, so it is shared across screens in the process; null until first set and lost when
     * the process ends.
     */
    public static String clickSource;
}
