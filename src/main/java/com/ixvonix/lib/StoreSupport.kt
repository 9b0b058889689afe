package com.ixvonix.lib

import android.app.Application
import android.content.Context
import android.content.res.Resources
import android.os.Handler
import android.os.Looper
import android.util.TypedValue
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.paging.PagedList
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.norsalix.art.activity.BasePromotionStoreActivity

/** The id of a resource looked up by name, 0 when there is none. */
fun Resources.findIdentifier(name: String, type: String, packageName: String): Int = ResourceUtil.getIdentifier(this, name, type, packageName)

/** sp to pixels on this device. */
fun Float.spToPixel(): Float = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, this, Resources.getSystem().displayMetrics)

/**
 * Device form factor for the store screens.
 */
object ScreenUtils {
    // The answer comes from AppConfig; the given context plays no part.
    fun isTablet(context: Context): Boolean = AppConfig.isTablet()
}

/** Analytics events on a channel. */
object EventTracker {
    const val defaultChannel = "default"

    /**
     * The channel is not passed on: every channel logs the same bare event.
     */
    fun track(channel: String, event: String) = Analytics.logEvent(event)
}

/** The gallery the store shows (a theme key); none set means the flavor's own. */
object GalleryConfig {
    var galleryKey: String? = null
}

/** Which product is the unlimited-hints item. */
object HintSkus {
    /**
     * Read through getUnlimitedHintsSku so that refresh can swap it.
     */
    private var unlimitedHintsSku = "29.99usd_unlimitedhints"

    fun getUnlimitedHintsSku(): String = unlimitedHintsSku

    /** Re-reads the unlimited-hints product of this build. */
    fun refresh() {
        // Sets the same id as the initial value, so before and after a refresh callers see the
        // same product.
        unlimitedHintsSku = "29.99usd_unlimitedhints"
    }
}

/**
 * The state of a load, carried by LoadResult.
 */
enum class LoadStatus { LOADING, SUCCESS, ERROR }

/** A load's state and, once loaded, its data. */
class LoadResult(val status: LoadStatus, val data: Any?)

/**
 * Helpers for paged lists.
 */
object PagedListHelper {
    /** The list with each item passed through transform (paged lists keep their items; the transform sees each loaded one). */
    fun map(list: PagedList<*>, transform: (Any?) -> Any?): PagedList<*> {
        // The results of transform are dropped and the same list is returned, so transform can
        // only act on items in place.
        list.forEach { transform(it) }
        return list
    }
}

/**
 * Builds the task list's view model.
 */
class PagingDataViewModelFactory(private val application: Application, private val key: String, private val source: String, mask: Int) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = TaskViewModel(application, key, source) as T
}

/** The remove-ads item's price. */
class RemoveAdsPriceViewModel(application: Application) : AndroidViewModel(application) {
    val priceInfo = MutableLiveData<SkuDetail?>()
}

/** Hides a store's loading overlay if a purchase flow has not answered in time. */
class PurchaseManager @JvmOverloads constructor(@JvmField val listener: Listener? = null) {
    companion object {
        /**
         * 15,000 ms, so the overlay hides 15 seconds after the last startTimeout.
         */
        const val TIMEOUT_MS = 15_000L
    }

    /** Hears each purchase's billing result. */
    fun interface Listener {
        fun onPurchase(result: BillingResult, purchase: Purchase?)
    }

    /**
     * The main looper makes hideLoading run on the UI thread whichever thread started the timeout.
     */
    private val handler = Handler(Looper.getMainLooper())
    private var activity: BasePromotionStoreActivity? = null
    /**
     * The activity is read when the timeout fires, so the most recently bound or started one is
     * hidden.
     */
    private val timeout = Runnable { activity?.hideLoading() }

    fun bind(activity: BasePromotionStoreActivity) {
        this.activity = activity
    }

    fun startTimeout(activity: BasePromotionStoreActivity) {
        this.activity = activity
        // Dropping any pending timeout first keeps at most one queued. A second start restarts the
        // 15 seconds.
        handler.removeCallbacks(timeout)
        handler.postDelayed(timeout, TIMEOUT_MS)
    }

    fun cancelTimeout() {
        // Does nothing when no timeout is pending. The bound activity stays referenced.
        handler.removeCallbacks(timeout)
    }
}
