/*
 * Runs a store screen where the user picks a weekly or monthly subscription card or buys packs of
 * props and hints, and shows each purchase in the prop count and lock state. initViews binds the
 * layout and fills pack prices from the BillingViewModel price map, which it observes as LiveData.
 * It also wires the click listeners, and storePriceListener fills the two subscription cards
 * through the base class's priceListener hook. The purchase observers write the unlimited flags
 * into PrefsUtils and then call updatePropsLock and setPropsCount, which read those same flags
 * back. A preference listener lives from onCreate to onDestroy.
 */
package com.norsalix.art.activity

import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.coloring.pages.color.games.by.number.R
import com.ixvonix.lib.BackPropsTermsClickListener
import com.ixvonix.lib.BillingViewModel
import com.ixvonix.lib.EventStorePrefChangeListener
import com.ixvonix.lib.MonthlyHintsClickListener
import com.ixvonix.lib.PrefsUtils
import com.ixvonix.lib.PrivacyPropsClickListener
import com.ixvonix.lib.PropsSubscribeClickListener
import com.ixvonix.lib.SkuDetail
import com.ixvonix.lib.WeeklyPropsClickListener
import com.norsalix.art.view.EventStorePropsView
import com.safedk.android.analytics.brandsafety.DetectTouchUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class EventStoreActivity : BasePromotionStoreActivity() {

    companion object {
        private const val DEFAULT_REFRESH_INDEX = 0
    }

    /**
     * Returns null instead of a key, so this screen supplies no refresh-index preference key.
     */
    override fun getRefreshIndexPrefKey(): String? {
        return null
    }

    override fun getChapterPosPrefKey(): String {
        return ""
    }

    /**
     * The base class gets the subscription-card listener through this getter, which reads
     * storePriceListener each time it is accessed.
     */
    override val priceListener: BasePromotionStoreActivity.PriceUpdateListener get() {
        return storePriceListener
    }

    /**
     * Despite the name, these two hold the monthly card's price texts; initViews finds them inside
     * monthlyView.
     */
    private var sub2PriceNormal: AppCompatTextView? = null
    private var sub2PriceSelected: AppCompatTextView? = null
    private var props2000: EventStorePropsView? = null
    private var props5000: EventStorePropsView? = null
    private var props50000: EventStorePropsView? = null
    private var propsUnlimited: EventStorePropsView? = null
    private var hints50: EventStorePropsView? = null
    private var hintUnlimited: EventStorePropsView? = null
    private var propsCountText: AppCompatTextView? = null
    private var subscribe: AppCompatTextView? = null
    /**
     * Assigned in initViews; the observers, setPropsCount and the purchase callbacks all launch on
     * its viewModelScope, so none of them may run before initViews.
     */
    private lateinit var billingViewModel: BillingViewModel
    private var label: String = ""

    // weekly related
    private lateinit var weeklyView: View
    private var weeklySelectedBackground: View? = null
    private var weeklyNormalBackground: View? = null
    private var weeklyTextNormal: AppCompatTextView? = null
    private var weeklyTextSelected: AppCompatTextView? = null

    // monthly related
    private lateinit var monthlyView: View
    private var monthlySelectedBackground: View? = null
    private var monthlyNormalBackground: View? = null

    /**
     * Purchase callback: a true result refreshes the shown count, and a false result does nothing.
     */
    class PropsRefreshHandler(private val activity: EventStoreActivity) : Function1<Boolean, Unit> {
        override fun invoke(purchased: Boolean) {
            if (purchased) {
                activity.setPropsCount()
            }
        }
    }

    /**
     * Stores the unlimited flag before refreshing, because updatePropsLock and setPropsCount read
     * that flag back from prefs. updatePropsLock is launched on Main because it changes views.
     */
    class UnlimitedPropsObserver(private val activity: EventStoreActivity) : Function1<Boolean, Unit> {
        override fun invoke(purchased: Boolean) {
            if (purchased) {
                PrefsUtils.putBoolean(activity, "prefIsUnlimitedPropsCount", true)
                activity.billingViewModel.viewModelScope.launch(Dispatchers.Main) {
                    activity.updatePropsLock()
                }
                activity.setPropsCount()
            }
        }
    }

    /**
     * Works like UnlimitedPropsObserver, but also records a separate in-app flag next to the
     * shared unlimited flag.
     */
    class InAppUnlimitedPropsObserver(private val activity: EventStoreActivity) : Function1<Boolean, Unit> {
        override fun invoke(purchased: Boolean) {
            if (purchased) {
                PrefsUtils.putBoolean(activity, "prefInAppUnlimitedPropsCount", true)
                PrefsUtils.putBoolean(activity, "prefIsUnlimitedPropsCount", true)
                activity.billingViewModel.viewModelScope.launch(Dispatchers.Main) {
                    activity.updatePropsLock()
                }
                activity.setPropsCount()
            }
        }
    }

    // fills the subscription prices of the weekly and monthly cards
    private val storePriceListener = object : BasePromotionStoreActivity.PriceUpdateListener {
        // Only two product keys are matched and any other entry is skipped. A null price shows as
        // empty text. For example, a map holding only "6.99_weekly_subscribe" fills both weekly
        // texts and leaves the monthly ones untouched.
        override fun onPricesLoaded(map: HashMap<String, SkuDetail>) {
            for ((key, value) in map) {
                if (key == "6.99_weekly_subscribe") {
                    weeklyTextNormal?.text = value.price ?: ""
                    weeklyTextSelected?.text = value.price ?: ""
                } else if (key == "9.99usd_month_discount") {
                    sub2PriceNormal?.text = value.price ?: ""
                    sub2PriceSelected?.text = value.price ?: ""
                }
            }
        }
    }

    /**
     * Built with this activity at construction, then registered in onCreate and removed in
     * onDestroy.
     */
    private val prefChangeListener = EventStorePrefChangeListener(this)

    /**
     * Views are bound before any observer or listener is attached, because setPropsCount and the
     * price observer write into them.
     */
    override fun initViews() {
        setContentView(R.layout.activity_event_store)
        billingViewModel = ViewModelProvider(this).get(BillingViewModel::class.java)

        // Records in prefs that this promotion screen has been shown.
        PrefsUtils.putBoolean(this, "prefHalloweenPromotionShownWhenLaunchApp", true)

        weeklyView = findViewById(R.id.view_subscribe_weekly)
        weeklyNormalBackground = weeklyView.findViewById(R.id.cl_week_normal)
        weeklySelectedBackground = weeklyView.findViewById(R.id.cl_week_selected)
        weeklyTextNormal = weeklyView.findViewById(R.id.tv_price_normal)
        weeklyTextSelected = weeklyView.findViewById(R.id.tv_price_selected)

        monthlyView = findViewById(R.id.view_subscribe_monthly)
        monthlyNormalBackground = monthlyView.findViewById(R.id.cl_month_normal)
        monthlySelectedBackground = monthlyView.findViewById(R.id.cl_month_selected)
        // Both cards contain views with the ids tv_price_normal and tv_price_selected, so each
        // lookup goes through its own card view to reach the right instance.
        sub2PriceNormal = monthlyView.findViewById(R.id.tv_price_normal)
        sub2PriceSelected = monthlyView.findViewById(R.id.tv_price_selected)

        props2000 = findViewById(R.id.tv_props_2000)
        props5000 = findViewById(R.id.tv_props_5000)
        props50000 = findViewById(R.id.tv_props_50000)
        propsUnlimited = findViewById(R.id.tv_props_unlimited)

        hints50 = findViewById(R.id.tv_hints_50)
        hintUnlimited = findViewById(R.id.tv_hint_unlimited)

        propsCountText = findViewById(R.id.tv_props_count)
        subscribe = findViewById(R.id.tv_subscribe)

        // The cast assumes the LiveData holds a HashMap. Keys with no matching case leave their
        // views unchanged, and a null price becomes empty text.
        billingViewModel.priceMap.observe(this) {
            val priceMap = it as HashMap<String, SkuDetail>
            priceMap.forEach { entry ->
                val skuPrice = entry.value.price ?: ""
                when (entry.key) {
                    "29.99usd_unlimitedhints" -> {
                        hintUnlimited?.setPrice(skuPrice)
                    }
                    "3.99_50hints" -> {
                        hints50?.setPrice(skuPrice)
                    }
                    "0.99_2000cardprops" -> {
                        props2000?.setPrice(skuPrice)
                    }
                    "1.99_5000cardprops" -> {
                        props5000?.setPrice(skuPrice)
                    }
                    "6.99_50000cardprops" -> {
                        props50000?.setPrice(skuPrice)
                    }
                    "9.99_unlimitedcardprops" -> {
                        propsUnlimited?.setPrice(skuPrice)
                    }
                }
            }
        }

        // Shows the stored count once at startup; later changes arrive through the purchase
        // observers.
        setPropsCount()

        findViewById<AppCompatImageView>(R.id.iv_back).setOnClickListener(BackPropsTermsClickListener(this, 0))

        weeklyView.setOnClickListener(WeeklyPropsClickListener(this, 0))
        monthlyView.setOnClickListener(MonthlyHintsClickListener(this, 0))

        props2000?.setOnClickListener(PropsSubscribeClickListener(this, 0))
        props5000?.setOnClickListener(BackPropsTermsClickListener(this, 1))
        props50000?.setOnClickListener(PrivacyPropsClickListener(this, 1))
        propsUnlimited?.setOnClickListener(WeeklyPropsClickListener(this, 1))
        hints50?.setOnClickListener(MonthlyHintsClickListener(this, 1))
        // This card alone goes through setupPurchaseClick with its product id and the "inapp"
        // type. The callback locks the card on Main only when the purchase succeeded.
        setupPurchaseClick(
            hintUnlimited,
            "29.99usd_unlimitedhints",
            "inapp"
        ) { purchased: Boolean ->
            billingViewModel.viewModelScope.launch(Dispatchers.Main) {
                if (purchased) {
                    hintUnlimited?.setLock(true)
                }
            }
        }

        subscribe?.setOnClickListener(PropsSubscribeClickListener(this, 1))

        // Hides the subscribe button only on a true result; null or false leave it visible.
        billingViewModel.subscribeResult.observe(this) { isSubscribed: Boolean? ->
            billingViewModel.viewModelScope.launch(Dispatchers.Main) {
                if (isSubscribed == true) {
                    subscribe?.visibility = View.GONE
                }
            }
        }
        // Applies the stored unlimited flag to the prop cards at startup, before any purchase
        // callback fires.
        updatePropsLock()
        findViewById<AppCompatTextView>(R.id.tv_terms_of_service).setOnClickListener(BackPropsTermsClickListener(this, 2))
        findViewById<AppCompatTextView>(R.id.tv_privacy_policy).setOnClickListener(PrivacyPropsClickListener(this, 0))

        // set default view
        monthlyView.performClick()
    }

    /**
     * Registration follows super.onCreate and is paired with the unregister call in onDestroy.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        PrefsUtils.registerListener(this, prefChangeListener)
    }

    override fun onDestroy() {
        super.onDestroy()
        PrefsUtils.unregisterListener(this, prefChangeListener)
    }

    /**
     * Reads the flag with a default of false and applies one value to all four prop cards, so true
     * locks them all. The hint cards are not touched here.
     */
    fun updatePropsLock() {
        val lock = PrefsUtils.getBoolean(
            this,
            "prefIsUnlimitedPropsCount",
            false
        )
        props2000?.setLock(lock)
        props5000?.setLock(lock)
        props50000?.setLock(lock)
        propsUnlimited?.setLock(lock)
    }

    /**
     * Reads prefs on the IO dispatcher, then switches to Main to set the text. With the unlimited
     * flag set, the count shows the infinity sign U+221E. Otherwise it shows the stored count, so
     * a stored 1500 appears as "1500" and a missing value as "0".
     */
    fun setPropsCount() {
        billingViewModel.viewModelScope.launch(Dispatchers.IO) {
            val isUnlimitedProps = PrefsUtils.getBoolean(
                this@EventStoreActivity,
                "prefIsUnlimitedPropsCount",
                false
            )
            if (isUnlimitedProps) {
                withContext(Dispatchers.Main) {
                    propsCountText?.text = "\u221E"
                }
            } else {
                // Arguments go context, default value, then key, in that order.
                val propsCount = PrefsUtils.getInt(
                    this@EventStoreActivity,
                    0,
                    "prefEventsPropsCount"
                )
                withContext(Dispatchers.Main) {
                    propsCountText!!.text = propsCount.toString()
                }
            }
        }
    }

    /**
     * Selecting monthly clears weekly's isSelected flag and calls setWeeklySelected(false). That
     * call takes the else branch, so the two methods never call each other back and forth. After
     * setMonthlySelected(true), only the monthly selected background is visible.
     */
    fun setMonthlySelected(selected: Boolean) {
        if (selected) {
            monthlySelectedBackground?.visibility = View.VISIBLE
            monthlyNormalBackground?.visibility = View.GONE
            weeklyView.isSelected = false
            setWeeklySelected(false)
        } else {
            monthlySelectedBackground?.visibility = View.GONE
            monthlyNormalBackground?.visibility = View.VISIBLE
        }
    }

    /**
     * Mirrors setMonthlySelected. Selecting weekly shows its selected background and turns the
     * monthly card back to its normal look through the non-recursive false branch.
     */
    fun setWeeklySelected(selected: Boolean) {
        if (selected) {
            weeklySelectedBackground?.visibility = View.VISIBLE
            weeklyNormalBackground?.visibility = View.GONE
            monthlyView.isSelected = false
            setMonthlySelected(false)
        } else {
            weeklySelectedBackground?.visibility = View.GONE
            weeklyNormalBackground?.visibility = View.VISIBLE
        }
    }

    /**
     * Every touch is first passed to DetectTouchUtils, then dispatched normally; the result is
     * whatever super returns.
     */
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        DetectTouchUtils.activityOnTouch("bolts", ev)
        return super.dispatchTouchEvent(ev)
    }

    /**
     * Store result codes are ignored on this screen.
     */
    override fun onStoreResult(resultCode: Int) {}

}
