package com.ixvonix.lib

import android.content.Context
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow

/** The Christmas lucky-draw close button shows only from its second showing on. */
fun isCloseButtonDelayed(): Boolean = FeatureFlags.christmasCloseButtonDelayed

fun isChristmasEventEnabled(): Boolean = FeatureFlags.christmasEvent

fun isAdTicketEnabled(): Boolean = FeatureFlags.enableAdTicket

/** The wall clock, in milliseconds since the epoch. */
fun getCurrentTimeMillis(): Long = AppClock.clock.millis()

/** The clock the app reads the date from (a test may set a fixed one). */
object AppClock {
    // @JvmField lets Java read and set this as a plain static field. Setting a fixed Clock pins
    // every getCurrentTimeMillis read.
    @JvmField
    var clock: java.time.Clock = java.time.Clock.systemUTC()
}

fun Context.getPrefBoolean(key: String, defaultValue: Boolean): Boolean = PrefsUtils.getBoolean(this, key, defaultValue)

fun Context.putPrefBoolean(key: String, value: Boolean) = PrefsUtils.putBoolean(this, key, value)

/** Which stored config a read is for. */
enum class ConfigKey { REWARD_DATA }

/** Stored values read as flows (from the app's preferences, on the device). */
object PrefsStore {
    /**
     * A cold flow: nothing is read until it is collected, and each collection reads the stored
     * value again and emits it once.
     */
    fun readFlow(context: Context, key: ConfigKey, prefName: String, defaultValue: Int): Flow<Int> = flow {
        emit(PrefsUtils.getInt(context, defaultValue, prefName))
    }
}

/**
 * The cast is unchecked, so a wrong T fails where the caller uses the value. first() throws
 * NoSuchElementException on an empty flow.
 */
@Suppress("UNCHECKED_CAST")
suspend fun <T> Flow<*>.firstValue(): T = first() as T

/** A prize the lucky draw can land on. */
enum class DiscountType { YEAR_SUBSCRIPTION_DISCOUNT, MONTH_SUBSCRIPTION_DISCOUNT, UNLIMITED_HINT_DISCOUNT, HINT_50_DISCOUNT, HINT_1, REMOVE_ADS, AD_TICKET, UNKNOWN }

/** One lucky-draw slot: its prize and its picture number. */
data class DiscountItem(val type: DiscountType, val index: Int)

/** Told when a dialog closes. */
interface DialogCallback {
    /** The user took the dialog's offer (RemoveMarkDialog's watch-ad button, ClickDispatcher case 4). */
    fun onAccept()

    /** The user chose to go on (the ads-break dialog's button in ClickDispatcher). */
    fun onContinue()
}

class ChristmasDiscountViewModel : androidx.lifecycle.ViewModel()
