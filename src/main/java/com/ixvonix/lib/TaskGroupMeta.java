package com.ixvonix.lib;

import java.util.ArrayList;

/** A group of tasks shown as one module item: its id and the ids of its tasks. */
public final class TaskGroupMeta {
    public final String id;
    private final ArrayList<String> taskIds;

    public TaskGroupMeta(String id, ArrayList<String> taskIds) {
        this.id = id;
        // The list is kept as passed, not copied. getTaskIds returns that same list, so changes
        // show through.
        this.taskIds = taskIds;
    }

    public ArrayList<String> getTaskIds() {
        return taskIds;
    }
}
