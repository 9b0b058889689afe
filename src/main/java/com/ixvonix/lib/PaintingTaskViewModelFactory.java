/*
 * Builds each requested view model as a PaintingTaskViewModel on the application context held by
 * Analytics. It passes on the task id given at construction so that getTaskLiveData can look it
 * up.
 */
package com.ixvonix.lib;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

/** Builds PaintingTaskViewModel on the app's Application. */
public final class PaintingTaskViewModelFactory implements ViewModelProvider.Factory {
    @NonNull
    @Override
    @SuppressWarnings("unchecked")
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        PaintingTaskViewModel viewModel = new PaintingTaskViewModel((android.app.Application) Analytics.appContext.getApplicationContext());
        // With the no-argument constructor taskId stays null, and getTaskLiveData then finds no
        // brief.
        viewModel.taskId = taskId;
        return (T) viewModel;
    }

    // The task whose brief getTaskLiveData gives
    private String taskId;

    public PaintingTaskViewModelFactory() {
    }

    public PaintingTaskViewModelFactory(android.app.Application application, String taskId) {
        this.taskId = taskId;
    }
}
