package com.norsalix.art.activity.fragment

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.norsalix.art.activity.PaintingTaskListActivity
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/** The home entry card: its button opens the painting list (in the fragment's lifecycle scope). */
class HomeEntryFragment : Fragment() {

    /** Opens the painting list from [activity]. */
    class LaunchJob(
        private val activity: FragmentActivity,
        private val fragment: HomeEntryFragment,
        continuation: Continuation<*>?
    ) : (CoroutineScope, Continuation<in Unit>) -> Any? {
        override fun invoke(scope: CoroutineScope, continuation: Continuation<in Unit>): Any? {
            // The job can run after the fragment has left its activity. Starting an activity then
            // would throw, so that case is skipped.
            if (fragment.isAdded) {
                fragment.startActivity(PaintingTaskListActivity.createIntent(activity))
            }
            // The job completes without suspending, so it returns Unit directly.
            return Unit
        }
    }
}
