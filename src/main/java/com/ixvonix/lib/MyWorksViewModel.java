/*
 * Gives My works the local-tasks LiveData held by TaskRepository.Loader, returning that same
 * instance so every observer shares one stream.
 */
package com.ixvonix.lib;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import com.norsalix.art.database.entity.ExecuteState;

import java.util.List;

/** My works: the user's local tasks. */
public final class MyWorksViewModel extends AndroidViewModel {

    public MyWorksViewModel(Application application) {
        super(application);
    }

    public LiveData<List<ExecuteState>> getWorks() {
        return TaskRepository.Loader.localTasks;
    }
}
