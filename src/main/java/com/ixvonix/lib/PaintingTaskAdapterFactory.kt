package com.ixvonix.lib

import android.content.Context

/** Makes the task grid adapters of the theme page and the long-press recommend list. */
object PaintingTaskAdapterFactory {
    /** [type] 0 is the plain task grid; [moduleKey] names the theme the tasks come from (null for none). */
    @JvmStatic
    fun create(context: Context, type: Int, moduleKey: String?, host: Any?, enableCollect: Boolean): PaintingTaskListAdapter =
        TaskGridAdapter(context, moduleKey, enableCollect)

    /** The task grid: each cell's preview, selected and progress state, taps to the host's listener. */
    class TaskGridAdapter(context: Context, moduleKey: String?, val enableCollect: Boolean) :
        PaintingTaskListAdapter(context, false, false, true, false, false, 0, false, 0, moduleKey, false) {
        // Fixed per adapter: 3 grid columns on tablets, 2 otherwise. It is set after the base
        // constructor runs, so the base must not read it there.
        override val isTabletLayout: Boolean = AppConfig.isTablet()
    }
}
