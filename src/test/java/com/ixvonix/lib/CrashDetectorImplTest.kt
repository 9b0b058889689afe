/*
 * Checks how CrashDetectorImpl installs itself as the process-wide uncaught-exception handler. A
 * crash goes first to the config's callback and then to whichever handler was installed before.
 * Registering the same detector twice keeps one chain and reports each crash once, with or without
 * an earlier handler. The handler in place when each test instance is built is put back after
 * every test.
 */
package com.ixvonix.lib

import android.os.Looper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class CrashDetectorImplTest {
    /**
     * Captured when the test instance is constructed, before any test replaces the default
     * handler.
     */
    private val before = Thread.getDefaultUncaughtExceptionHandler()
    private val crashes = mutableListOf<String>()
    private val reported = mutableListOf<String>()

    @After
    fun restore() = Thread.setDefaultUncaughtExceptionHandler(before)

    /**
     * register is launched on Dispatchers.Main and the main looper is idled so the block runs now.
     * done confirms it finished rather than staying suspended.
     */
    private fun register(detector: CrashDetectorImpl) {
        var done = false
        GlobalScope.launch(Dispatchers.Main) { detector.register(); done = true }
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(done)
    }

    @Test
    fun registeredDetectorReportsACrashThenHandsItToThePreviousHandler() {
        Thread.setDefaultUncaughtExceptionHandler { _, e -> crashes += "previous " + e.message }
        register(CrashDetectorImpl(CrashDetectorConfig { reported += it.message!! }))

        // Calls the installed handler directly instead of crashing a thread, so the report order
        // can be checked in place.
        Thread.getDefaultUncaughtExceptionHandler()!!.uncaughtException(Thread.currentThread(), IllegalStateException("boom"))
        assertEquals(listOf("boom"), reported)
        assertEquals(listOf("previous boom"), crashes)
    }

    @Test
    fun aSecondRegisterKeepsTheFirstChain() {
        val previous = Thread.UncaughtExceptionHandler { _, e -> crashes += "previous " + e.message }
        Thread.setDefaultUncaughtExceptionHandler(previous)
        val detector = CrashDetectorImpl(CrashDetectorConfig { reported += it.message!! })
        register(detector)
        val installed = Thread.getDefaultUncaughtExceptionHandler()
        register(detector)
        // The second register leaves the installed handler alone. defaultHandler still points at
        // the earlier handler, not at the detector's own handler, which would send a crash round
        // the chain twice.
        assertSame(installed, Thread.getDefaultUncaughtExceptionHandler())
        assertSame(previous, detector.defaultHandler)

        installed!!.uncaughtException(Thread.currentThread(), RuntimeException("once"))
        assertEquals(listOf("once"), reported)
        assertEquals(listOf("previous once"), crashes)
    }

    @Test
    fun aSecondRegisterWithNoPreviousHandlerReportsACrashOnce() {
        // With no earlier handler, the second register must still not wrap the detector's handler
        // in itself.
        Thread.setDefaultUncaughtExceptionHandler(null)
        val detector = CrashDetectorImpl(CrashDetectorConfig { reported += it.message!! })
        register(detector)
        register(detector)

        Thread.getDefaultUncaughtExceptionHandler()!!.uncaughtException(Thread.currentThread(), RuntimeException("once"))
        assertEquals(listOf("once"), reported)
    }
}
