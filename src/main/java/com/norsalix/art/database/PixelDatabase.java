package com.norsalix.art.database;

import com.ixvonix.lib.Analytics;
import com.ixvonix.lib.TaskGroupMetaDao;

/** The app's data: the task groups of the shipped catalogue (painting states live in ExecuteStateStore). */
public final class PixelDatabase {
    /**
     * One holder for the whole process; the database is made on the first getInstance call.
     */
    public static final InstanceHolder instanceHolder = new InstanceHolder();

    /**
     * Made together with the database, so Analytics.appContext must be set before the first
     * getInstance.
     */
    private final TaskGroupMetaDao taskGroupMetaDao = new TaskGroupMetaDao(Analytics.appContext);

    public TaskGroupMetaDao taskGroupMetaDao() {
        return taskGroupMetaDao;
    }

    /** Makes the database on first use. */
    public static final class InstanceHolder {
        private PixelDatabase instance;

        /**
         * synchronized, so two threads on first use get the same instance.
         */
        public synchronized PixelDatabase getInstance() {
            if (instance == null) {
                instance = new PixelDatabase();
            }
            return instance;
        }
    }
}
