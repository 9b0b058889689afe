package com.norsalix.art.activity

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.android.billingclient.api.BillingClient
import com.coloring.pages.color.games.by.number.R
import com.ixvonix.lib.AdLoader
import com.ixvonix.lib.AdManager
import com.ixvonix.lib.Analytics
import com.ixvonix.lib.BillingViewModel
import com.ixvonix.lib.HintRewardViewModel
import com.ixvonix.lib.HintRewardViewModelFactory
import com.ixvonix.lib.SkuDetail
import com.norsalix.art.activity.fragment.PaintingTaskListFragment
import com.norsalix.art.view.HalloweenPromotionStoreHintsPlanView

/**
 * The base of the store and promotion screens: builds the screen (initViews), hands billing's prices
 * to the screen's price listener, and starts purchase flows through Play Billing.
 */
abstract class BasePromotionStoreActivity : BaseActivity() {

    /** Receives the prices billing reports, by product id. */
    interface PriceUpdateListener {
        fun onPricesLoaded(map: HashMap<String, SkuDetail>)
    }

    /**
     * This is set in onCreate, and reading it before then throws.
     */
    lateinit var storeBilling: BillingViewModel
    private var purchaseCallback: ((Boolean) -> Unit)? = null

    /** Sets the content view and binds the screen. */
    abstract fun initViews()

    abstract val priceListener: PriceUpdateListener

    /** Where the screen was opened from (extra "from"). */
    open val fromSource: String?
        get() = null

    open val pageName: String
        get() = ""

    open fun onSelectionChanged(index: Int) {}

    /** A purchase flow ended with this billing response code. */
    open fun onStoreResult(resultCode: Int) {}

    open fun getRefreshIndexPrefKey(): String? = null

    open fun getChapterPosPrefKey(): String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // initViews runs before billing is set up, so it must not touch storeBilling.
        initViews()
        storeBilling = ViewModelProvider(this).get(BillingViewModel::class.java)
        // Prices come through LiveData, so the listener hears them only while the screen is at
        // least started.
        storeBilling.priceMap.observe(this) { priceListener.onPricesLoaded(it) }
        storeBilling.purchaseResult.observe(this) { result ->
            val code = result.billingResult.responseCode
            // A purchase counts as bought only on an OK response with at least one purchase. A
            // cancel, an error or an empty list reports false.
            purchaseCallback?.invoke(code == BillingClient.BillingResponseCode.OK && !result.purchases.isNullOrEmpty())
            // The callback is cleared so that a later result cannot reach an earlier flow's
            // callback.
            purchaseCallback = null
            // onStoreResult hears every response code, and only after the callback has run.
            onStoreResult(code)
        }
    }

    /** The store's test layouts are in use. */
    val isTestVersion: Boolean
        get() = useTestLayout

    /** Shows that num hints were added. */
    open fun showHintAnimation(num: Int) {}

    /** The user leaves the store. */
    open fun onStoreClosed() {
        // For example, pageName "store" logs "store_close", while the default empty name logs
        // "_close".
        Analytics.logEvent(pageName + "_close")
    }

    /** Covers the screen while a purchase flow runs. */
    open fun showLoading() {}

    open fun hideLoading() {}

    /** Subscribing: the purchase sheet for productId, the loading overlay until it answers. */
    fun purchaseSubscription(productId: String) {
        showLoading()
        // hideLoading runs whatever the result is.
        purchase(productId, BillingClient.SkuType.SUBS) { hideLoading() }
    }

    /**
     * A plan row buys sku (of type); a bought hints pack plays the hint animation, then callback
     * hears the result. A row without a product (the ad plan) plays a rewarded ad instead.
     */
    fun setupPlanView(view: View?, sku: String?, type: String?, callback: ((Boolean) -> Unit)?) {
        // A missing sku or type turns the row into the ad plan, with no purchase flow.
        if (sku == null || type == null) {
            view?.setOnClickListener { watchAdForHints() }
            return
        }
        view?.setOnClickListener {
            showLoading()
            purchase(sku, type) { purchased ->
                hideLoading()
                // The hint count is read from the sku name, so a name without it plays the
                // animation with 0.
                if (purchased) showHintAnimation(hintCount(sku))
                callback?.invoke(purchased)
            }
        }
    }

    /**
     * The ad plan: a rewarded ad on the ad layer the unlock dialog uses; closed with its reward, it grants
     * [AD_PLAN_HINTS] hints. An ad that does not load grants nothing.
     */
    private fun watchAdForHints() {
        AdManager.loadAd(this, "hint", PaintingTaskListFragment.DEFAULT_AD_LOCATIONS)
        AdManager.showAd(this, "hint", PaintingTaskListFragment.DEFAULT_AD_LOCATIONS, object : AdLoader.AdListener() {
            private var rewarded = false

            override fun onRewarded(code: Int, message: String?) {
                rewarded = true
            }

            override fun onAdClosed() {
                // Closing the ad without the reward grants nothing.
                if (!rewarded) return
                ViewModelProvider(this@BasePromotionStoreActivity, HintRewardViewModelFactory(application))
                    .get(HintRewardViewModel::class.java).addHint(AD_PLAN_HINTS)
                showHintAnimation(AD_PLAN_HINTS)
            }
        })
    }

    /**
     * For example, "pack_50hints" gives 50. A sku without "_<digits>hints" gives 0, and more
     * digits than an Int can hold make toInt throw.
     */
    private fun hintCount(sku: String): Int = Regex("_(\\d+)hints").find(sku)?.groupValues?.get(1)?.toInt() ?: 0

    /** Opens the purchase sheet for one product ("subs" or "inapp"); onResult hears whether it was bought. */
    @JvmOverloads
    fun purchase(productId: String, type: String, onResult: ((Boolean) -> Unit)? = null) {
        // Only one callback is kept, so a second purchase started before the first answers
        // replaces it.
        purchaseCallback = onResult
        storeBilling.purchase(this, productId, type)
    }

    /** A tap on view buys sku; onResult hears whether it was bought. */
    fun setupPurchaseClick(view: View?, sku: String, type: String, onResult: (Boolean) -> Unit) {
        // Unlike setupPlanView, this shows no loading overlay.
        view?.setOnClickListener { purchase(sku, type, onResult) }
    }

    fun openTermsOfService() {
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.settings_terms_url))))
    }

    fun openPrivacyPolicy() {
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.settings_privacy_url))))
    }

    object PriceFormatter {
        /** The common store screen. */
        @JvmStatic
        fun createStoreIntent(context: Context, immediateResult: Boolean): Intent =
            Intent(context, ChristmasPromotionStoreActivity::class.java).putExtra("immediate_result", immediateResult)

        /** The yearly plan's price before the discount: 52 weeks at the weekly price. */
        @JvmStatic
        fun formatOriginalPrice(context: Context, currency: String?): String = String.format("%s%.2f", currency ?: "", 4.99f * 52)
    }

    companion object {
        /** Hints one watched ad of the ad plan gives (chosen: one, as the app's other hint videos give). */
        const val AD_PLAN_HINTS = 1

        /** The store is opened for an event's items. */
        @JvmField
        var isEventStore = false

        /** A price before the discount, in the product's currency. */
        @JvmStatic
        fun formatOriginalPrice(currencyCode: String?, price: Float): String = String.format("%s%.2f", currencyCode ?: "", price)

        /** The store's test layouts (plan rows inflate their test variants). */
        @JvmField
        var useTestLayout = false

        /** The store runs its discount test (with AppConfig.isInDiscountTest, ClickActionListener 10). */
        @JvmField
        var isDiscountTest = false
    }
}
