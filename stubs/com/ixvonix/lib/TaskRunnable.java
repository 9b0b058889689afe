/* Stand-in for an SDK-internal task runner of an outside SDK (not served): runs the task it carries. */
package com.ixvonix.lib;

public class TaskRunnable implements Runnable {
    private final Runnable task;

    public TaskRunnable(int id, Runnable task, TaskTracker.Token token) {
        this.task = task;
    }

    @Override
    public void run() {
        task.run();
    }
}
