package com.norsalix.art.database.entity;

/** How far one painting task has been painted (status is an ExecuteStatus name). */
public final class ExecuteState {
    public final String taskId;
    /**
     * Kept as text, so renaming an ExecuteStatus constant leaves saved states unmatched.
     */
    public final String status;

    public ExecuteState(String taskId, String status) {
        this.taskId = taskId;
        this.status = status;
    }

    /** When the state last changed (ms since the epoch; 0: unknown). */
    public long lastUpdateTime;
}
