/*
 * A suspending wrapper that reloads the fragment's current task through PlaybackFragment.loadTask.
 */
package com.norsalix.art.activity.fragment

suspend fun loadTaskCoroutine(fragment: PlaybackFragment) {
  PlaybackFragment.loadTask(fragment, fragment.task)
}
