package com.norsalix.art.model;

/** One exhibition picture: its task and the frame drawn over it (left, middle or right of the gallery). */
public final class ItemExhibitionInfo {
    /**
     * Not final: the frame can change when the picture moves between left, middle and right.
     */
    public int foregroundResId;
    public final PaintingTaskBrief taskInfo;

    public ItemExhibitionInfo(int foregroundResId, PaintingTaskBrief taskInfo) {
        this.foregroundResId = foregroundResId;
        this.taskInfo = taskInfo;
    }

    public PaintingTaskBrief getTaskInfo() {
        return taskInfo;
    }

    public void setForegroundResId(int foregroundResId) {
        this.foregroundResId = foregroundResId;
    }
}
