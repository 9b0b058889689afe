package com.norsalix.art

import android.app.Application
import android.os.Handler
import android.os.Looper
import com.ixvonix.lib.Analytics

/** The app's Application (the manifest's android:name). */
class PaintingApplication : Application() {

    override fun onCreate() {
        super.onCreate()
        // This must be set before anything reads Analytics.appContext, including
        // getFirstLaunchTime.
        Analytics.appContext = this
    }

    /**
     * These are process-wide switches. They last as long as the process and are back to their
     * defaults after a restart.
     */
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
        /** The app is in the background (no replay starts then). */
        @JvmField
        var isInBackground = false

        /** The finish screen has no replay button. */
        @JvmField
        var isCloseButtonDisabled = false

        /** The finish screen shows recommended pictures under the finished one. */
        @JvmStatic
        fun isRecommendListEnabled(): Boolean = true

        /** When the app was first launched (kept on the device from the first call). */
        @JvmStatic
        fun getFirstLaunchTime(): Long {
            val prefs = com.ixvonix.lib.PrefsUtils.getPrefs(Analytics.appContext)
            val first = prefs.getLong("prefFirstLaunchTime", 0L)
            // A stored 0 means no time was saved yet. The first call stores the current time, and
            // every later call returns that same time.
            if (first != 0L) return first
            val now = System.currentTimeMillis()
            // apply writes to disk later, but the next call on these prefs already sees the value.
            prefs.edit().putLong("prefFirstLaunchTime", now).apply()
            return now
        }


        // For the posted dispatcher actions (DispatchRunnable 9 and 16).
        /** Play Billing is there (its stand-in always is). */
        @JvmField
        var billingAvailable = true

        /** The playback of finished tasks is switched off. */
        @JvmField
        var playbackDisabled = false
    }
}
