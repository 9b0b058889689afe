package com.norsalix.art

import android.app.Application
import com.ixvonix.lib.Analytics

/** The app's Application (the manifest's android:name). */
class PaintingApplication : Application() {

    override fun onCreate() {
        super.onCreate()
        Analytics.appContext = this
    }

    companion object {
        /** Paint effects switched off on this device. */
        @JvmField
        var effectsDisabled = false

        /** A low-end device (lighter rendering). */
        @JvmField
        var isLowDevice = false

        /** The simple (plain) finish screen. */
        var isSimpleMode = false

        /** Restricted (child-safe) mode: no store. */
        @JvmField
        var restrictedMode = false

        /** When true, task tiles show still previews instead of GIFs. */
        @JvmField
        var disableGifPreview = false
    }
}
