package com.norsalix.art.model;

/** How far the user has painted a task. */
public enum ExecuteStatus {
    /**
     * Saved by name in the execute_state prefs, so the names must stay as they are.
     */
    None,
    Processing,
    Done
}
