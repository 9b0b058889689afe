package com.ixvonix.lib

import com.norsalix.art.model.PaintingTaskBrief

/** What a task list's host does when a task cell is tapped. */
interface OnTaskActionListener {
    fun onTaskClick(position: Int, task: PaintingTaskBrief)

    fun onJigsawClick(position: Int, task: PaintingTaskBrief)
}
