package com.ixvonix.lib

import androidx.fragment.app.FragmentActivity

/** Loads one task of the catalogue with its painting state. */
class TaskLoader(private val taskId: String) {
  fun load(activity: FragmentActivity, callback: LoaderCallback) {
    // The callback runs synchronously on the calling thread, before load returns.
    callback.onLoaded(EventRepository.getTask(activity, taskId))
  }
}
