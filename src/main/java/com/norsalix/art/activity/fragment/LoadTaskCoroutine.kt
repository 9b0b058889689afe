package com.norsalix.art.activity.fragment

/**
 * Passes the fragment's current task, which may be null, to loadTask.
 */
suspend fun loadTaskCoroutine(fragment: TaskDetailDialogFragment) {
  TaskDetailDialogFragment.loadTask(fragment, fragment.task)
}
