/* Stand-in for the Moloco SDK's crash detector types around CrashDetectorImpl (Moloco SDK, not served): the service
 * interface, its config, and the handler put in front of the previous default handler (it reports the crash to the
 * config's listener, then hands it on). */
package com.ixvonix.lib

interface CrashDetectorService {
    suspend fun register()
}

class CrashDetectorConfig(@JvmField val onCrash: (Throwable) -> Unit)

class DelegatingExceptionHandler(private val detector: CrashDetectorImpl, private val kind: Int) : Thread.UncaughtExceptionHandler {
    override fun uncaughtException(thread: Thread, error: Throwable) {
        detector.scope.onCrash(error)
        detector.defaultHandler?.uncaughtException(thread, error)
    }
}
