package com.ixvonix.lib;

import androidx.lifecycle.MutableLiveData;

import com.norsalix.art.database.entity.ExecuteState;

import java.util.List;

/** The user's painted tasks on the device. */
public final class TaskRepository {
    private TaskRepository() {
    }

    public static final class Loader {
        /** Every task the user has started or finished. */
        public static final MutableLiveData<List<ExecuteState>> localTasks = new MutableLiveData<>();

        private Loader() {
        }

        public static void refreshLocalTasks() {
            // LiveData.setValue must run on the main thread. It replaces the whole list.
            localTasks.setValue(ExecuteStateStore.getAll());
        }
    }
}
