/*
 * Holds the ranking page's task list exactly as passed to the constructor and hands it back
 * through its getter.
 */
package com.norsalix.art.model;

import java.util.List;

/** The ranking page's tasks. */
public final class RankingTaskList {
    private final List<PaintingTaskBrief> resources;

    public RankingTaskList(List<PaintingTaskBrief> resources) {
        this.resources = resources;
    }

    public List<PaintingTaskBrief> getResources() {
        return resources;
    }
}
