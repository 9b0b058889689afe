package com.ixvonix.lib

import android.content.Context
import java.io.File

object FileUtils {
    /**
     * A null path counts as not existing rather than throwing.
     */
    @JvmStatic
    fun exists(path: String?): Boolean = path != null && File(path).exists()

    /** The authority of the app's FileProvider (declared in the manifest). */
    @JvmStatic
    fun getFileProviderAuthority(context: Context): String = context.packageName + ".fileprovider"
}
