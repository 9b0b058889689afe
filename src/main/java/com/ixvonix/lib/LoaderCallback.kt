/*
 * Takes a loaded painting task, gives it to the playback fragment, hides the fragment's loading
 * state and then starts the fragment's task coroutine.
 */
package com.ixvonix.lib

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import com.norsalix.art.activity.fragment.PlaybackFragment
import com.norsalix.art.activity.fragment.loadTaskCoroutine
import com.norsalix.art.model.PaintingTask
import kotlinx.coroutines.launch

/** Hands a loaded task to the detail fragment and shows it. */
class LoaderCallback(
  private val activity: FragmentActivity,
  private val fragment: PlaybackFragment
) {
  fun onLoaded(task: PaintingTask?) {
    fragment.task = task
    fragment.showLoading(false)
    // The coroutine runs in the activity's lifecycle scope, so it is cancelled if the activity is
    // destroyed before it finishes.
    activity.lifecycleScope.launch { loadTaskCoroutine(fragment) }
  }
}
