/*
 * Lists the runtime permissions that gallery saving needs on this device and checks them. The list
 * is built from the running SDK level each time it is read.
 */
package com.ixvonix.lib

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.content.ContextCompat

/** Saving to the gallery needs storage permission only before Android 10 (scoped storage). */
object PermissionUtils {
    @JvmStatic
    val permissions: Array<String>
        get() = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE) else arrayOf()

    /**
     * all() is true for an empty array, so from Android 10 on this returns true without checking
     * anything.
     */
    @JvmStatic
    fun hasPermissions(context: Context, permissions: Array<String>): Boolean =
        permissions.all { ContextCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED }
}
