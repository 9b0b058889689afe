package com.ixvonix.lib

/** Owns the refresh of the local painting tasks that DispatchRunnable 4 launches on an IO scope. */
open class CoroutineOwner {
    /**
     * Open so that a subclass can replace what a refresh does.
     */
    open fun refresh() {
        TaskRepository.Loader.refreshLocalTasks()
    }
}
