package com.norsalix.art.activity

import androidx.recyclerview.widget.RecyclerView
import com.coloring.pages.color.games.by.number.R
import com.ixvonix.lib.AppConfig
import com.ixvonix.lib.EventRepository
import com.ixvonix.lib.PaintingTaskListAdapter
import com.ixvonix.lib.PaintingTaskNavigator
import com.norsalix.art.model.PaintingTaskBrief

/**
 * The card and puzzle event screens' pictures: the event's task set from the event catalogue
 * (assets/events/event_tasks.json) in the task grid; a tap opens the picture as the badge and princess events do.
 */
internal fun BaseActivity.showEventPictures(eventId: String, source: String) {
    val adapter = object : PaintingTaskListAdapter(this, false, false, false, false, false, 0, false, 0, null, false) {
        // The phone layout is used here whatever the device is.
        override val isTabletLayout = false
    }
    adapter.actionListener = object : PaintingTaskListAdapter.OnTaskActionListener {
        override fun onTaskClick(position: Int, task: PaintingTaskBrief) = openEventPicture(task, source)

        // A jigsaw tap opens the picture the same way a plain tap does.
        override fun onJigsawClick(position: Int, task: PaintingTaskBrief) = openEventPicture(task, source)
    }
    // The list is filled before the grid gets its layout manager and adapter.
    adapter.submitOriginList(EventRepository.eventTaskBriefs(eventId))
    val grid = findViewById<RecyclerView>(R.id.rv_event_tasks)
    grid.layoutManager = adapter.createLayoutManager(true, false)
    grid.addItemDecoration(adapter.createItemDecoration(resources))
    grid.adapter = adapter
}

private fun BaseActivity.openEventPicture(task: PaintingTaskBrief, source: String) {
    // Low-end devices open the page through the navigator by task id; other devices open
    // PaintingTaskActivity with the whole task.
    if (AppConfig.isLowEndDevice()) {
        PaintingTaskNavigator.openPaintingTaskPage(this, task.id, source)
    } else {
        startActivity(PaintingTaskActivity.newIntent(this, task, source))
    }
}
