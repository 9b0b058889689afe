package com.ixvonix.lib

import android.content.Context

/** Asks Android's backup service to back up the app's data after a change (type: what changed). */
object BackupManager {
    @JvmStatic
    fun requestBackup(context: Context, type: String) {
        LogUtils.debug("BackupManager", "backup requested: $type")
        // dataChanged only schedules a backup; the system decides when it actually runs.
        android.app.backup.BackupManager(context).dataChanged()
    }
}
