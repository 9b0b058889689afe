package com.norsalix.art

import android.app.Application
import android.os.Handler
import android.os.Looper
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

        /** A handler on the main thread, for work posted to run after the current callback. */
        @JvmField
        val commonHandler = Handler(Looper.getMainLooper())

        /** The recommend page is not among this app's pages. */
        @JvmStatic
        fun isRecommendEnabled(): Boolean = false

        /** When true, task tiles show still previews instead of GIFs. */
        @JvmField
        var disableGifPreview = false

        /** The finish screen's close button is switched off (hidden). */
        @JvmField
        var isCloseButtonDisabled = false
    }
}
