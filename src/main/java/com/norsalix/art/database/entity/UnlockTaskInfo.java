package com.norsalix.art.database.entity;

/** A task the user has unlocked (with diamonds or an ad). */
public final class UnlockTaskInfo {
    /**
     * Only the task id is kept, not how it was unlocked.
     */
    public final String taskId;

    public UnlockTaskInfo(String taskId) {
        this.taskId = taskId;
    }
}
