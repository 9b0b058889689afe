package com.ixvonix.lib

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import com.norsalix.art.model.ExecuteStatus
import java.io.File

/** Deletes or restarts a task: its files in the painting storage and its painting state. */
class TaskDetailViewModel(application: Application) : AndroidViewModel(application) {

  /**
   * Removes the task's files. With [removeRecord] its state is dropped as well; otherwise the
   * task stays listed with no progress.
   */
  fun deleteTask(taskId: String, removeRecord: Boolean, listener: EventRepository.TaskOperationListener) {
    val app = getApplication<Application>()
    val dir = File(PaintingStorage.getRootPath(app), taskId)
    // A missing folder counts as deleted, so a task never stored on disk still succeeds.
    val deleted = !dir.exists() || dir.deleteRecursively()
    // Mode 0 is MODE_PRIVATE. This file holds each task's ExecuteStatus name.
    val prefs = app.getSharedPreferences("execute_state", 0).edit()
    // Keeping the record as None lets the task stay listed with no progress instead of vanishing.
    if (removeRecord) prefs.remove(taskId) else prefs.putString(taskId, ExecuteStatus.None.name)
    // commit writes on the calling thread. False when the write or the file removal failed; the
    // state change is made even when files remain.
    listener.onResult(prefs.commit() && deleted)
  }

  /** Clears the task's painting so it starts anew. */
  fun restartTask(taskId: String, listener: EventRepository.TaskOperationListener) {
    // A restart keeps the record, so the task reappears with None status.
    deleteTask(taskId, false, listener)
  }
}
