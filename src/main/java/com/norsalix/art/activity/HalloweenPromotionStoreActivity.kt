/*
 * Builds and runs a seasonal subscription and hint store screen. initViews inflates one of two
 * layouts depending on isTestVersion, wires the weekly, monthly and yearly plan cards and the hint
 * and ad-removal purchase rows, then selects a yearly plan as the default. Prices arrive later
 * through priceListener, which matches each product id in the loaded map to its price labels and
 * caches formatted prices for the renewal text. updatePlanUi switches the card, content and button
 * states and records the choice in mSelectedPlan, which the subscribe button and the price
 * callback both read. showLoading and hideLoading cover the screen and start or cancel the
 * purchase timeout.
 */
package com.norsalix.art.activity

import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.content.pm.ActivityInfo
import android.graphics.Paint
import android.graphics.drawable.AnimationDrawable
import android.os.Bundle
import android.text.TextUtils
import android.util.TypedValue
import android.view.MotionEvent
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.text.HtmlCompat
import androidx.lifecycle.ViewModelProvider
import androidx.paging.PagedList
import com.coloring.pages.color.games.by.number.R
import com.facebook.shimmer.ShimmerFrameLayout
import com.ixvonix.lib.DeviceUtils
import com.ixvonix.lib.EventTracker
import com.ixvonix.lib.GalleryConfig
import com.ixvonix.lib.HintSkus
import com.ixvonix.lib.LoadStatus
import com.ixvonix.lib.PagedListHelper
import com.ixvonix.lib.PagingDataViewModelFactory
import com.ixvonix.lib.SubscriptionPlan
import com.ixvonix.lib.PrefsUtils
import com.ixvonix.lib.SkuDetail
import com.ixvonix.lib.PurchaseManager
import com.ixvonix.lib.RemoveAdsPriceViewModel
import com.ixvonix.lib.ScreenUtils
import com.ixvonix.lib.StoreGalleryAdapter
import com.ixvonix.lib.TaskViewModel
import com.ixvonix.lib.TypefaceCache
import com.ixvonix.lib.findIdentifier
import com.ixvonix.lib.spToPixel
import com.norsalix.art.model.HalloweenActivityInterval
import com.norsalix.art.view.AutoScrollRecyclerView
import com.norsalix.art.view.GalleryRecyclerView
import com.norsalix.art.view.HalloweenPromotionStoreHintsPlanView
import com.norsalix.art.view.PromotionRemoveAdsView
import com.safedk.android.analytics.brandsafety.DetectTouchUtils
import java.util.Locale

/**
 * The plan cards are included layouts whose children reuse the same ids, so each price and
 * container lookup below is made on its parent card view rather than on the activity.
 */
@SuppressLint("DuplicateIncludedIds")
class HalloweenPromotionStoreActivity : BasePromotionStoreActivity() {

    companion object {
        const val DEFAULT_STATE = 0
    }

    /**
     * Week card views: a normal and a selected container that updatePlanUi swaps between, each
     * with its own price label, filled from the weekly product prices in priceListener.
     */
    internal var weekNormalContainer: View? = null
    internal var weekSelectedContainer: View? = null
    internal var weekPriceNormal: AppCompatTextView? = null
    internal var weekPriceSelected: AppCompatTextView? = null
    /**
     * Regular yearly card; its original-price labels get a strike-through in initViews and show
     * the "89.99usd_year" price followed by the yearly suffix.
     */
    internal var yearNormalContainer: View? = null
    internal var yearSelectedContainer: View? = null
    internal var yearPriceNormal: AppCompatTextView? = null
    internal var yearPriceSelected: AppCompatTextView? = null
    internal var yearOriginalPriceNormal: AppCompatTextView? = null
    internal var yearOriginalPriceSelected: AppCompatTextView? = null
    /**
     * Halloween yearly card, shown in place of the regular yearly card while isHalloweenIap is
     * true. It uses the same child ids as the regular card, and its original-price labels also
     * take the "89.99usd_year" price.
     */
    internal var halloweenYearNormalContainer: View? = null
    internal var halloweenYearSelectedContainer: View? = null
    internal var halloweenYearPriceNormal: AppCompatTextView? = null
    internal var halloweenYearPriceSelected: AppCompatTextView? = null
    /**
     * Per-day price labels. They stay null unless daily prices are enabled and the layout defines
     * the day-price ids, and every later update reaches them through ?. calls, so null labels are
     * skipped.
     */
    internal var yearDayPriceNormal: AppCompatTextView? = null
    internal var yearDayPriceSelected: AppCompatTextView? = null
    internal var halloweenYearOriginalPriceNormal: AppCompatTextView? = null
    internal var halloweenYearOriginalPriceSelected: AppCompatTextView? = null
    /**
     * Monthly card views. The lateinit ones are assigned in initViews and must be set before
     * updatePlanUi or priceListener touches them.
     */
    private lateinit var monthlyPlanNormal: View
    private lateinit var monthlyPlanSelected: View
    private lateinit var tvMonthlyPlanPriceNormal: AppCompatTextView
    private lateinit var tvMonthlyPlanPriceSelected: AppCompatTextView
    internal var monthlyDayPriceNormal: AppCompatTextView? = null
    internal var monthlyDayPriceSelected: AppCompatTextView? = null
    internal var monthlyOriginalPriceNormal: AppCompatTextView? = null
    internal var monthlyOriginalPriceSelected: AppCompatTextView? = null
    /**
     * Shimmer container used as the subscribe button; a tap buys mSelectedPlan.productId. In the
     * Mandala flavor it also pulses.
     */
    private lateinit var subscribeBtn: ShimmerFrameLayout
    private var subscribeButtonText: AppCompatTextView? = null
    internal var weekPlanContent: View? = null
    internal var monthPlanContent: View? = null
    internal var yearPlanContent: View? = null
    private var subscribeDescription: AppCompatTextView? = null
    private var subscribeRenewalDescription: AppCompatTextView? = null
    /**
     * Hint purchase rows. Each row's tv_action child shows the price of the product bound to that
     * row in setupPlanView.
     */
    internal var hintPlan12: HalloweenPromotionStoreHintsPlanView? = null
    internal lateinit var mHintsPlan50: HalloweenPromotionStoreHintsPlanView
    private lateinit var mHintsPlanUnlimited: HalloweenPromotionStoreHintsPlanView
    internal var hintPlan12Price: AppCompatTextView? = null
    internal lateinit var mHintsPlan50Price: AppCompatTextView
    private lateinit var mHintsPlanUnlimitedPrice: AppCompatTextView
    private var unlimitedOriginalPrice: AppCompatTextView? = null
    private var saleIcon: AppCompatImageView? = null
    internal var hintPlanAd: HalloweenPromotionStoreHintsPlanView? = null
    /**
     * Ad-removal card. It is only looked up in the Origami flavor outside the test layout and
     * stays null otherwise.
     */
    internal var removeAdsView: PromotionRemoveAdsView? = null
    internal var hintPlanRemoveAd: HalloweenPromotionStoreHintsPlanView? = null
    internal var removeAdsAction: AppCompatTextView? = null
    private lateinit var tvTopTitle: AppCompatTextView
    /**
     * Loading overlay. While visible it consumes every touch, so nothing underneath can be tapped
     * during a purchase.
     */
    internal lateinit var loadView: View
    internal var topTitleShadow: AppCompatTextView? = null
    private lateinit var hintImage: ImageView
    internal var dateView: AppCompatTextView? = null
    private lateinit var hintAnimation: RelativeLayout
    internal var weekPlanLayout: View? = null
    private lateinit var tvHintCount: AppCompatTextView
    internal var yearPlanLayout: View? = null
    private lateinit var monthlyPlan: View
    /**
     * Assigned only at the end of updatePlanUi. The subscribe click and priceListener both read
     * it, and reading a lateinit before it is assigned throws, so initViews calls updatePlanUi
     * before either can run.
     */
    private lateinit var mSelectedPlan: SubscriptionPlan
    internal var halloweenYearPlanLayout: View? = null
    /**
     * Evaluated once, when the activity object is constructed, so the choice between the two
     * yearly cards stays fixed for the life of this screen.
     */
    private val isHalloweenIap: Boolean = HalloweenActivityInterval.isInHalloweenIAPInterval()
    private val purchaseManager = PurchaseManager()
    /**
     * In the Steampunk flavor, holds the currency code followed by the truncated yearly-discount
     * price, built in priceListener and shown in the quarterly renewal text. It is empty until
     * that price loads.
     */
    internal var presetPlan: String = ""
    /**
     * Currency code plus truncated price from priceListener. For example, "USD" and 12.5 give
     * "USD12.5". Each stays empty until its price loads, and updatePlanUi substitutes a fixed
     * dollar default while it is empty.
     */
    private var yearlyPriceCache: String = ""
    private var monthlyPriceCache: String = ""

    /**
     * Resolved on first read and then kept, so later changes to the DeviceUtils flags have no
     * effect. With daily prices on, yearSubscribeTextEnabled picks between two strings; with them
     * off, the generic description string is used. Every use below passes a single price argument.
     */
    val subscribeTextResId: Int by lazy {
        if (DeviceUtils.dailyPriceEnabled.value) {
            if (DeviceUtils.yearSubscribeTextEnabled.value) {
                R.string.store_year_subscribe
            } else {
                R.string.dialog_promotion_subscribe_price
            }
        } else {
            R.string.christmas_promotion_store_btn_subscribe_description
        }
    }

    /**
     * Joins the code and the Float's string form with no separator and no rounding: ("USD", 12.5f)
     * gives "USD12.5", and a whole price such as 5f gives "USD5.0".
     */
    private fun formatPrice(currencyCode: String, price: Float): String {
        return String.format("%s%s", currencyCode, price)
    }

    /**
     * Create the UI and prepare some data
     */
    @SuppressLint("ClickableViewAccessibility")
    override fun initViews() {
        // The two layouts differ. Views that exist only in the test layout are looked up by name
        // through findIdentifier inside isTestVersion branches, and optional views are kept in
        // nullable fields.
        setContentView(if (isTestVersion) R.layout.activity_halloween_promotion_store_test else R.layout.activity_halloween_promotion_store)

        // The close button only finishes; onStoreClosed runs on the back path, in onBackPressed.
        val closeBtn = findViewById<View>(R.id.iv_close_btn) as AppCompatImageView
        closeBtn.setOnClickListener {
            finish()
        }

        if (DeviceUtils.isOrigamiFlavor() && !isTestVersion) {
            // Resolved by name rather than through R.id. A tap selects REMOVE_AD through
            // updatePlanUi.
            removeAdsView = findViewById(resources.findIdentifier("remove_ad", "id", packageName))
            removeAdsView?.setOnClickListener {
                updatePlanUi(SubscriptionPlan.REMOVE_AD)
            }

            // The card renders its own price. It builds an observer from the view model, and that
            // observer receives priceInfo updates while this activity is started.
            val removeAdsViewModel = ViewModelProvider(this).get(RemoveAdsPriceViewModel::class.java)
            removeAdsView?.let {
                removeAdsViewModel.priceInfo.observe(this, it.createPriceObserver(removeAdsViewModel))
            }
        }

        if (isTestVersion) {
            // The description string holds a fixed hex color. It is replaced with the color string
            // from resources before the HTML is parsed, so the highlighted words take the resource
            // value.
            findViewById<TextView>(resources.findIdentifier("tv_unlock_and_unlimited_hints_description", "id", packageName))?.apply {
                val str1 = resources.getString(R.string.unlock_pics_and_unlimited_hints_description)
                val str2 = getString(R.string.promotion_unlock_desc_value_color)
                text = HtmlCompat.fromHtml(str1.replace("#F85D74", str2), HtmlCompat.FROM_HTML_MODE_LEGACY)
            }
            val rv = findViewById<AutoScrollRecyclerView>(resources.findIdentifier("rv_auto_scroll", "id", packageName))
            val galleryAdapter = StoreGalleryAdapter(this@HalloweenPromotionStoreActivity)
            // Auto-scroll starts only once the adapter reports that its content has loaded.
            galleryAdapter.onLoadedListener = StoreGalleryAdapter.OnLoadedListener { AutoScrollRecyclerView.startAutoScroll(rv) }
            rv.adapter = galleryAdapter
            // One adapter feeds both the auto-scroll strip and the gallery. Each gallery item is
            // shifted left by 44.5 sp converted to pixels.
            val gallery = findViewById<GalleryRecyclerView?>(resources.findIdentifier("rv_gallery", "id", packageName))
            gallery?.apply {
                addItemDecoration(GalleryRecyclerView.OffsetDecoration().apply {
                    this.left = -44.5f.spToPixel().toInt()
                    right = 0
                })
                setAdapter(galleryAdapter)
            }

            // A configured gallery key takes priority. Otherwise each flavor has a fixed key, and
            // the first flavor check that matches, in this order, decides.
            val galleryKey = GalleryConfig.galleryKey ?: when {
                DeviceUtils.isAlienFlavor() -> "KPfOWLlVH2"
                DeviceUtils.isFishFlavor() -> "PH4sBenYH3"
                DeviceUtils.isFantasyFlavor() -> "uZN6LTvkbP"
                DeviceUtils.isOrigamiFlavor() -> "MJiCFULJO8"
                DeviceUtils.isTravelFlavor() -> "DVT239SymF"
                DeviceUtils.isMeFlavor() -> "D7lLHJwiDN"
                DeviceUtils.isFamilyFlavor() -> "jqYorpSRzk"
                DeviceUtils.isMandalaFlavor() -> "8iUa7Df31O"
                DeviceUtils.isFolkFlavor() -> "ca2LfDZFtY"
                DeviceUtils.isDoodleFlavor() -> "-XNrPSpKeu"
                DeviceUtils.isCyberpunkFlavor() -> "ULypFlA-Zr"
                DeviceUtils.isSteampunkFlavor() -> "0zBHo6DD7G"
                DeviceUtils.isArtFlavor() -> "RZ9-ogT8GB"
                DeviceUtils.isFairytalesFlavor() -> "z8Z31hKTcV"
                DeviceUtils.isHalloweenFlavor() -> "r-UI1Oew7f"
                DeviceUtils.isGirlFlavor() -> "TWB7b08sbn"
                DeviceUtils.isFuturisticFlavor() -> "F-bie3BHQz"
                else -> ""
            }
            val factory = PagingDataViewModelFactory(application, galleryKey, "store", 8)
            // Only SUCCESS results are used. Loading and error statuses fall into the empty
            // branch, so the adapter keeps whatever list it already had.
            ViewModelProvider(this, factory).get(TaskViewModel::class.java).getGalleryData().observe(this) { result ->
                when (result.status) {
                    LoadStatus.SUCCESS -> {
                        // The cast is unchecked, and a null list is ignored.
                        val pagedList = result.data as PagedList<*>?
                        if (pagedList != null) {
                            // When the gallery is visible, the list is mapped through
                            // StoreGalleryTransform before it reaches the shared adapter;
                            // otherwise the raw paged list is submitted.
                            galleryAdapter.submitList(
                                if (gallery != null && gallery.visibility == View.VISIBLE) {
                                    PagedListHelper.map(pagedList, StoreGalleryTransform)
                                } else {
                                    pagedList
                                }
                            )
                            // Posted so the relayout runs on a later pass of the main loop, after
                            // the new list has been handed to the adapter.
                            gallery?.post { gallery.requestLayout() }
                        }
                    }
                    else -> {
                    }
                }
            }
        }

        topTitleShadow = findViewById(R.id.tv_top_title_shadow)
        tvTopTitle = findViewById(R.id.tv_top_title)
        // The Fantasy flavor keeps the layout's own title font; every other flavor gets Exo2-Black
        // on both the title and its shadow.
        if (!DeviceUtils.isFantasyFlavor()) {
            tvTopTitle.typeface = TypefaceCache.getTypeface(this@HalloweenPromotionStoreActivity, "Exo2-Black.ttf")
            // Posted so the shadow copies the title's text size in pixels after the title has been
            // laid out, which keeps the two texts the same size.
            tvTopTitle.post {
                topTitleShadow?.setTextSize(TypedValue.COMPLEX_UNIT_PX, tvTopTitle.textSize)
            }
            topTitleShadow?.typeface = TypefaceCache.getTypeface(this@HalloweenPromotionStoreActivity, "Exo2-Black.ttf")
        }

        dateView = findViewById(R.id.tv_date)

        weekPlanContent = findViewById(R.id.cl_plan_content_week)
        monthPlanContent = findViewById(R.id.cl_plan_content_month)
        yearPlanContent = findViewById(R.id.cl_plan_content_year)

        weekPlanLayout = findViewById(R.id.layout_plan_week)
        // Lookups go through weekPlanLayout because the same ids repeat in the other cards.
        weekNormalContainer = weekPlanLayout?.findViewById(R.id.cl_week_normal)
        weekSelectedContainer = weekPlanLayout?.findViewById(R.id.cl_week_selected)
        weekPriceNormal = weekPlanLayout?.findViewById(R.id.tv_price_normal)
        weekPriceSelected = weekPlanLayout?.findViewById(R.id.tv_price_selected)
        weekPlanLayout?.setOnClickListener {
            updatePlanUi(SubscriptionPlan.WEEKLY)
        }

        yearPlanLayout = findViewById(R.id.layout_plan_year)
        yearNormalContainer = yearPlanLayout?.findViewById(R.id.cl_year_normal)
        yearSelectedContainer = yearPlanLayout?.findViewById(R.id.cl_year_selected)
        yearPriceNormal = yearPlanLayout?.findViewById(R.id.tv_price_normal)
        yearPriceSelected = yearPlanLayout?.findViewById(R.id.tv_price_selected)
        yearOriginalPriceNormal = yearPlanLayout?.findViewById(R.id.tv_original_price_normal)
        yearOriginalPriceSelected = yearPlanLayout?.findViewById(R.id.tv_original_price_selected)
        yearPlanLayout?.setOnClickListener {
            updatePlanUi(SubscriptionPlan.YEARLY_DISCOUNT)
        }
        // Assigning flags replaces the whole paint flag set with the strike-through flag rather
        // than adding to the existing flags. The same applies to every strike-through below.
        yearOriginalPriceNormal?.paint?.flags = Paint.STRIKE_THRU_TEXT_FLAG
        yearOriginalPriceSelected?.paint?.flags = Paint.STRIKE_THRU_TEXT_FLAG

        // Same ids as the regular yearly card, resolved inside the Halloween card's own layout. A
        // tap selects YEARLY_DISCOUNT_3999.
        halloweenYearPlanLayout = findViewById(R.id.layout_plan_year_halloween)
        halloweenYearNormalContainer = halloweenYearPlanLayout?.findViewById(R.id.cl_year_normal)
        halloweenYearSelectedContainer = halloweenYearPlanLayout?.findViewById(R.id.cl_year_selected)
        halloweenYearPriceNormal = halloweenYearPlanLayout?.findViewById(R.id.tv_price_normal)
        halloweenYearPriceSelected = halloweenYearPlanLayout?.findViewById(R.id.tv_price_selected)
        halloweenYearOriginalPriceNormal = halloweenYearPlanLayout?.findViewById(R.id.tv_original_price_normal)
        halloweenYearOriginalPriceSelected =
            halloweenYearPlanLayout?.findViewById(R.id.tv_original_price_selected)
        halloweenYearPlanLayout?.setOnClickListener {
            updatePlanUi(SubscriptionPlan.YEARLY_DISCOUNT_3999)
        }
        halloweenYearOriginalPriceSelected?.paint?.flags = Paint.STRIKE_THRU_TEXT_FLAG
        halloweenYearOriginalPriceNormal?.paint?.flags = Paint.STRIKE_THRU_TEXT_FLAG

        monthlyPlan = findViewById(R.id.layout_plan_month)
        monthlyPlanNormal = monthlyPlan.findViewById(R.id.cl_month_normal)
        monthlyPlanSelected = monthlyPlan.findViewById(R.id.cl_month_selected)
        tvMonthlyPlanPriceNormal = monthlyPlan.findViewById(R.id.tv_price_normal)
        tvMonthlyPlanPriceSelected = monthlyPlan.findViewById(R.id.tv_price_selected)
        monthlyOriginalPriceNormal = monthlyPlan.findViewById(R.id.tv_original_price_normal)
        monthlyOriginalPriceSelected = monthlyPlan.findViewById(R.id.tv_original_price_selected)
        monthlyOriginalPriceNormal?.paint?.flags = Paint.STRIKE_THRU_TEXT_FLAG
        monthlyOriginalPriceSelected?.paint?.flags = Paint.STRIKE_THRU_TEXT_FLAG

        //daily prices
        if (DeviceUtils.dailyPriceEnabled.value) {
            // A result of 0 counts as a missing id, so the day-price labels stay null. When the id
            // exists, it is searched in both the monthly and the yearly card.
            val monthly_select = resources.findIdentifier("tv_price_select_day", "id", packageName)
            if (monthly_select != 0) {
                monthlyDayPriceSelected = monthlyPlan.findViewById(monthly_select)
                yearDayPriceSelected = yearPlanLayout?.findViewById(monthly_select)
            }
            val monthly = resources.findIdentifier("tv_price_normal_day", "id", packageName)
            if (monthly != 0) {
                monthlyDayPriceNormal = monthlyPlan.findViewById(monthly)
                yearDayPriceNormal = yearPlanLayout?.findViewById(monthly)
            }
        }


        // The test layout selects MONTHLY_DISCOUNT_999 and the regular layout selects
        // MONTHLY_DISCOUNT. updatePlanUi renders each one by its ordinal.
        monthlyPlan.setOnClickListener {
            if (isTestVersion) {
                updatePlanUi(SubscriptionPlan.MONTHLY_DISCOUNT_999)
            } else {
                updatePlanUi(SubscriptionPlan.MONTHLY_DISCOUNT)
            }
        }

        // Only one of the two yearly cards is visible. INVISIBLE rather than GONE keeps the hidden
        // card's space in the layout.
        if (isHalloweenIap) {
            yearPlanLayout?.visibility = View.INVISIBLE
            halloweenYearPlanLayout?.visibility = View.VISIBLE
        } else {
            yearPlanLayout?.visibility = View.VISIBLE
            halloweenYearPlanLayout?.visibility = View.INVISIBLE
        }

        weekPlanLayout?.visibility = View.VISIBLE
        monthlyPlan.visibility = View.VISIBLE

        subscribeBtn = findViewById(R.id.cl_subscribe_button)
        subscribeBtn.setOnClickListener {
            // Buys whichever plan updatePlanUi recorded most recently.
            purchaseSubscription(mSelectedPlan.productId)
        }
        subscribeButtonText = findViewById(R.id.tv_subscribe_button_text)
        subscribeDescription = findViewById(R.id.tv_subscribe_description)
        subscribeRenewalDescription = findViewById(R.id.iv_subscribe_renewal_description)

        /**
         * set default description when start.
         */
        subscribeDescription?.text = StringBuilder(getString(subscribeTextResId, if (isHalloweenIap) "\$39.99" else "\$59.99")).append(getString(R.string.yearly))

        hintPlan12 = findViewById(R.id.hint_plan12)
        mHintsPlan50 = findViewById(R.id.hint_plan50)
        mHintsPlanUnlimited = findViewById(R.id.hint_plan_unlimited)

        hintPlanAd = findViewById(R.id.hint_plan_ad)

        hintPlan12Price = hintPlan12?.findViewById(R.id.tv_action)
        mHintsPlan50Price = mHintsPlan50.findViewById(R.id.tv_action)
        mHintsPlanUnlimitedPrice = mHintsPlanUnlimited.findViewById(R.id.tv_action)
        saleIcon = mHintsPlanUnlimited.findViewById(R.id.iv_sale)
        saleIcon?.visibility = if (DeviceUtils.hidesSaleIcon()) View.GONE else View.VISIBLE
        unlimitedOriginalPrice =
            mHintsPlanUnlimited.findViewById(R.id.tv_uh_original_price)
        if (!DeviceUtils.isFantasyFlavor()) {
            unlimitedOriginalPrice?.visibility = View.VISIBLE
        }
        saleIcon?.visibility = View.VISIBLE
        // The unlimited row's original price is shown struck through. It starts as the fixed USD
        // string and is replaced when priceListener computes a local value.
        unlimitedOriginalPrice?.paint?.flags = Paint.STRIKE_THRU_TEXT_FLAG

        unlimitedOriginalPrice?.text = getString(R.string.promotion_store_unlimited_hints_original_price_USD)

        hintPlanRemoveAd = findViewById(R.id.hint_plan_remove_ad)
        removeAdsAction = hintPlanRemoveAd?.findViewById(R.id.tv_action)
        if (DeviceUtils.isFolkFlavor()) {
            hintPlanRemoveAd?.setTitleTextColor(R.color.white)
        }

        // Each purchase row is bound to a product id with the "inapp" type, and the ad row gets no
        // product. The unlimited row's id comes from HintSkus, and priceListener fills that row's
        // price only when the loaded key equals the same id.
        setupPlanView(mHintsPlanUnlimited, HintSkus.getUnlimitedHintsSku(), "inapp", null)
        setupPlanView(mHintsPlan50, "5.99usd_50hints", "inapp", null)
        setupPlanView(hintPlan12, "1.99usd_12hints", "inapp", null)
        setupPlanView(hintPlanAd, null, null, null)
        setupPlanView(hintPlanRemoveAd, "6.99_remove_ads", "inapp", null)

        // The overlay is shown and hidden by showLoading and hideLoading.
        loadView = findViewById(R.id.loading)
        // The loading overlay swallows all touches
        loadView.setOnTouchListener { _, _ -> true }
        (findViewById<View>(R.id.tv_terms_of_service) as AppCompatTextView).setOnClickListener {
            openTermsOfService()
        }
        (findViewById<View>(R.id.tv_privacy_policy) as AppCompatTextView).setOnClickListener {
            openPrivacyPolicy()
        }
        hintImage = findViewById(R.id.light)
        hintAnimation = findViewById(R.id.hint_animation)
        tvHintCount = findViewById(R.id.tv_hint_count)
        HintSkus.refresh()

        // The default selection runs here so that mSelectedPlan is set before the subscribe button
        // or any price callback reads it. During the Halloween interval, the Halloween yearly plan
        // is the default.
        updatePlanUi(if (isHalloweenIap) SubscriptionPlan.YEARLY_DISCOUNT_3999 else SubscriptionPlan.YEARLY_DISCOUNT)

        // The interval is checked again here rather than read from isHalloweenIap. Inside the
        // interval, the title and its shadow switch to the premium text and the date becomes
        // visible.
        if (HalloweenActivityInterval.isInHalloweenIAPInterval()) {
            tvTopTitle.text = getString(R.string.halloween_promotion_store_premium)
            topTitleShadow?.text = getString(R.string.halloween_promotion_store_premium)
            dateView?.visibility = View.VISIBLE
        }

        // Records that this promotion has been shown.
        PrefsUtils.putBoolean(this@HalloweenPromotionStoreActivity, "prefHalloweenPromotionShownWhenLaunchApp", true)

        if (DeviceUtils.isMandalaFlavor()) {
            // Mandala pulse. Each axis scales 1.0 to 1.1 and back over 1500 ms, and both animators
            // repeat forever in reverse mode.
            val anim1 =
                    ObjectAnimator.ofFloat(subscribeBtn, "scaleX", 1.0f, 1.1f, 1.0f)
            anim1.repeatCount = ObjectAnimator.INFINITE
            anim1.repeatMode = ObjectAnimator.REVERSE
            anim1.duration = 1500
            anim1.interpolator = AccelerateDecelerateInterpolator()
            val anim2 =
                    ObjectAnimator.ofFloat(subscribeBtn, "scaleY", 1.0f, 1.1f, 1.0f)
            anim2.repeatCount = ObjectAnimator.INFINITE
            anim2.repeatMode = ObjectAnimator.REVERSE
            anim2.duration = 1500
            anim2.interpolator = AccelerateDecelerateInterpolator()
            anim1.start()
            anim2.start()
        }

        // Reports one page-show event each time the views are built.
        EventTracker.track(EventTracker.defaultChannel, "store_page_show")
    }

    override val fromSource: String?
        get() = null

    override val pageName: String
        get() = "HintStore"

    /**
     * Plays the hint-gain overlay. num is formatted into the count text, and the overlay stays
     * visible until the scale animation ends.
     */
    override fun showHintAnimation(num: Int) {
        tvHintCount.text = getString(R.string.achievement_task_list_get_hint_animation, num)
        hintImage.setImageResource(R.drawable.hint_animation_change_image)
        (hintImage.drawable as AnimationDrawable).start()
        hintAnimation.visibility = View.VISIBLE
        val anim = AnimationUtils.loadAnimation(this, R.anim.hint_animation_scale)

        anim.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {}

            override fun onAnimationEnd(animation: Animation) {
                hintAnimation.visibility = View.GONE
            }

            override fun onAnimationRepeat(animation: Animation) {}
        })

        // The end listener above hides the overlay again, so each call shows the overlay for
        // exactly one run of the scale animation.
        hintAnimation.startAnimation(anim)
    }

    /**
     * super is not called. The store is reported closed through onStoreClosed, and then the
     * activity finishes.
     */
    public override fun onBackPressed() {
        onStoreClosed()
        this@HalloweenPromotionStoreActivity.finish()
    }

    /**
     * Receives loaded product details keyed by product id and walks every entry; keys with no
     * branch are ignored. Several keys write to the same labels, so the text shown depends on
     * which keys the map holds. In the test layout, some branches build the text from micros and
     * currency code instead of the store's formatted price string.
     */
    override val priceListener: BasePromotionStoreActivity.PriceUpdateListener = object : BasePromotionStoreActivity.PriceUpdateListener {
        override fun onPricesLoaded(map: HashMap<String, SkuDetail>) {
            for ((key, productDetails) in map) {
                when (key) {
                    "5.99usd_50hints" -> {
                        // The 50-hint row shows the store's formatted price as given.
                        mHintsPlan50Price.text = productDetails.price
                    }
                    "4.99usd_week" -> {
                        // The regular weekly price goes to both the normal and the selected state
                        // of the week card.
                        weekPriceNormal?.text = productDetails.price
                        weekPriceSelected?.text = productDetails.price
                    }
                    "4.99usd_week_discount" -> {
                        // Applied only in the test layout. Otherwise this key leaves the week card
                        // alone.
                        if (isTestVersion) {
                            // Dividing by a Float keeps the fraction. For example, 4,990,000
                            // micros becomes 4.99.
                            var p = productDetails.priceAmountMicros?.div(1000000f) ?: 0f
                            // Prices above 0.1 are cut, not rounded, to two decimals: 12.345
                            // becomes 1234 after scaling and 12.34 after dividing. Values of 0.1
                            // or less, including the 0 used when micros are missing, pass through
                            // unchanged.
                            if (p > 0.1) {
                                p = (p * 100).toInt() / 100f
                            }
                            val total = formatPrice(productDetails.priceCurrencyCode ?: "", p)
                            weekPriceNormal?.text = total
                            weekPriceSelected?.text = total
                        }
                    }
                    "9.99usd_month_discount" -> {
                        if (isTestVersion) {
                            var p = productDetails.priceAmountMicros?.div(1000000f) ?: 0f
                            if (p > 0.1) {
                                p = (p * 100).toInt() / 100f
                            }

                            // With the period flag, the monthly suffix is appended directly after
                            // the number, for example "USD12.5" followed by the suffix text.
                            val total = if (DeviceUtils.showsPriceWithPeriod()) {
                                String.format("%s%s%s", productDetails.priceCurrencyCode, p, getString(R.string.monthly))
                            } else {
                                formatPrice(productDetails.priceCurrencyCode ?: "", p)
                            }
                            tvMonthlyPlanPriceNormal.text = total
                            tvMonthlyPlanPriceSelected.text = total

                            // Day labels appear only when micros are present; otherwise they are
                            // removed from the layout.
                            if (productDetails.priceAmountMicros != null) {
                                monthlyDayPriceNormal?.visibility = View.VISIBLE
                                monthlyDayPriceSelected?.visibility = View.VISIBLE
                                // Day price is micros / 1,000,000 / 30, formatted to two decimals
                                // in the default locale: 9,990,000 micros gives 0.333, shown as
                                // "0.33" after the currency code inside the one_day string.
                                val daliy =
                                        String.format(Locale.getDefault(), "%.2f", productDetails.priceAmountMicros!! / 1000000.0 / 30.0)
                                monthlyDayPriceNormal?.text = resources.getString(
                                        R.string.one_day,
                                        productDetails.priceCurrencyCode + daliy
                                )
                                monthlyDayPriceSelected?.text = resources.getString(
                                        R.string.one_day,
                                        productDetails.priceCurrencyCode + daliy
                                )
                            } else {
                                monthlyDayPriceNormal?.visibility = View.GONE
                                monthlyDayPriceSelected?.visibility = View.GONE
                            }
                            // Cached for updatePlanUi's compliant monthly text, which falls back
                            // to a fixed dollar price while this is empty.
                            monthlyPriceCache = StringBuilder(productDetails.priceCurrencyCode ?: "").append(p).toString()
                            if (DeviceUtils.isCompliantDescription()) {
                                // The renewal text changes right away only if the monthly discount
                                // is the current selection. Otherwise the cached value is applied
                                // the next time a monthly plan is selected.
                                if (mSelectedPlan.productId == "9.99usd_month_discount") {
                                    subscribeRenewalDescription?.text = getString(
                                            R.string.subscription_monthly_price_description_compliant,
                                            monthlyPriceCache
                                    )
                                }
                            }
                        } else {
                            tvMonthlyPlanPriceNormal.text = productDetails.price
                            tvMonthlyPlanPriceSelected.text = productDetails.price
                        }
                    }
                    "6.99_remove_ads" -> {
                        // In the test layout, the price goes to the remove-ads row. In the Origami
                        // flavor, during the Halloween interval, it becomes the card's original
                        // price, and "5.99usd_removeads" supplies the current price.
                        if (isTestVersion) {
                            removeAdsAction?.text = productDetails.price
                        } else if (DeviceUtils.isOrigamiFlavor()) {
                            if (HalloweenActivityInterval.isInHalloweenIAPInterval()) {
                                removeAdsView?.setOriginalPrice(productDetails.price)
                            } else {
                                removeAdsView?.setPrice(productDetails.price)
                            }
                        }
                    }
                    "89.99usd_year" -> {
                        // The full yearly price plus the yearly suffix fills the strike-through
                        // labels on both yearly cards, whichever card is visible.
                        val total = String.format("%s%s", productDetails.price, getString(R.string.yearly))

                        yearOriginalPriceNormal?.text = total
                        yearOriginalPriceSelected?.text = total
                        halloweenYearOriginalPriceNormal?.text = total
                        halloweenYearOriginalPriceSelected?.text = total
                    }
                    "59.99usd_year_discount" -> {
                        if (isTestVersion) {
                            var p = productDetails.priceAmountMicros?.div(1000000f) ?: 0f
                            if (p > 0.1) {
                                p = (p * 100).toInt() / 100f
                            }

                            val total = if (DeviceUtils.showsPriceWithPeriod()) {
                                String.format("%s%s%s", productDetails.priceCurrencyCode, p, getString(R.string.yearly))
                            } else {
                                formatPrice(productDetails.priceCurrencyCode ?: "", p)
                            }

                            // The card price and the description below use the same truncated
                            // value.
                            yearPriceNormal?.text = total
                            yearPriceSelected?.text = total

                            // This description uses the same two-decimal value p as the plan card
                            // price above.
                            val desTotal = String.format(
                                    "%s%s%s",
                                    productDetails.priceCurrencyCode,
                                    p,
                                    getString(R.string.yearly)
                            )

                            subscribeDescription?.text = getString(subscribeTextResId, desTotal)

                            if (productDetails.priceAmountMicros != null) {
                                yearDayPriceNormal?.visibility = View.VISIBLE
                                yearDayPriceSelected?.visibility = View.VISIBLE
                                val daliy =
                                        String.format(Locale.getDefault(), "%.2f", productDetails.priceAmountMicros!! / 1000000.0 / 365.0)
                                yearDayPriceNormal?.text = resources.getString(
                                        R.string.one_day,
                                        productDetails.priceCurrencyCode + daliy
                                )
                                yearDayPriceSelected?.text = resources.getString(
                                        R.string.one_day,
                                        productDetails.priceCurrencyCode + daliy
                                )
                            } else {
                                yearDayPriceNormal?.visibility = View.GONE
                                yearDayPriceSelected?.visibility = View.GONE
                            }

                            // Steampunk keeps this price in presetPlan for its quarterly text;
                            // every other flavor keeps it in yearlyPriceCache.
                            if (DeviceUtils.isSteampunkFlavor()) {
                                //quarterly price for compliance
                                presetPlan = StringBuilder(productDetails.priceCurrencyCode ?: "").append(p).toString()
                            } else {
                                //yearly price for compliance
                                yearlyPriceCache = StringBuilder(productDetails.priceCurrencyCode ?: "").append(p).toString()
                            }
                            // The renewal text changes now only when this product is the current
                            // selection. Otherwise updatePlanUi's yearly branch reads the cache
                            // later.
                            val isYearlySelected = DeviceUtils.isCompliantDescription() &&
                                    mSelectedPlan.productId == "59.99usd_year_discount"
                            if (isYearlySelected) {
                                subscribeRenewalDescription?.text = if (DeviceUtils.isSteampunkFlavor()) getString(
                                        R.string.subscription_quarterly_description_compliant,
                                        presetPlan) else getString(
                                        R.string.subscription_yearly_description_compliant,
                                        yearlyPriceCache)
                            }

                        } else {
                            yearPriceNormal?.text = productDetails.price
                            yearPriceSelected?.text = productDetails.price
                            // During the Halloween interval, the "39.99usd_year_xmas" branch owns
                            // the description, so this branch leaves it alone.
                            if (!isHalloweenIap) {
                                subscribeDescription?.text = getString(subscribeTextResId, productDetails.price)
                            }
                        }
                    }
                    "29.99usd_unlimitedhints" -> {
                        // Shown only if this id is the unlimited-hints product HintSkus currently
                        // names.
                        if (key == HintSkus.getUnlimitedHintsSku()) {
                            mHintsPlanUnlimitedPrice.text = productDetails.price
                        }
                    }
                    "5.99usd_removeads" -> {
                        // During the interval, this key supplies the card's current price, while
                        // "6.99_remove_ads" supplies the struck-through original.
                        if (DeviceUtils.isOrigamiFlavor() && HalloweenActivityInterval.isInHalloweenIAPInterval()) {
                            removeAdsView?.setPrice(productDetails.price)
                        }
                    }
                    "39.99usd_year_xmas" -> {
                        // The Halloween yearly price always fills its card. It drives the
                        // description only while isHalloweenIap is true.
                        halloweenYearPriceNormal?.text = productDetails.price
                        halloweenYearPriceSelected?.text = productDetails.price
                        if (isHalloweenIap) {
                            subscribeDescription?.apply {
                                text = getString(subscribeTextResId, productDetails.price)
                            }
                        }
                    }
                    "1.99usd_12hints" -> {
                        hintPlan12Price?.text = productDetails.price
                    }
                    "12.99usd_month" -> {
                        // The full monthly price plus the monthly suffix fills the monthly card's
                        // strike-through labels.
                        val total = String.format("%s%s", productDetails.price, getString(R.string.monthly))
                        monthlyOriginalPriceNormal?.text = total
                        monthlyOriginalPriceSelected?.text = total
                    }
                    "4.99usd_unlimitedhint", "9.99usd_unlimitedhints", "6.99usd_unlimitedhints_xmas", "3.99usd_unlimitedhints" -> {
                        // Only the id HintSkus currently names is used; the other ids in this
                        // group are skipped.
                        if (key == HintSkus.getUnlimitedHintsSku()) {
                            mHintsPlanUnlimitedPrice.text = productDetails.price

                            // USD uses the fixed original-price string. Other currencies multiply
                            // a per-product rate by whole currency units, because Long division
                            // drops the fraction: 9,990,000 micros gives 9, and a rate of 3 gives
                            // 27.0, which is passed to formatOriginalPrice. Missing micros give 0.
                            val unlimitedDefaultOriginalPrice =
                                    if (productDetails.priceCurrencyCode == "USD") getString(
                                            R.string.promotion_store_unlimited_hints_original_price_USD)
                                    else {
                                        val rate: Float = when (key) {
                                            "4.99usd_unlimitedhint" -> 1F
                                            "9.99usd_unlimitedhints" -> 3F
                                            "6.99usd_unlimitedhints_xmas" -> 4.29F
                                            "3.99usd_unlimitedhints" -> 3F
                                            else -> 1F
                                        }
                                        val price = rate * (productDetails.priceAmountMicros?.div(1000000) ?: 0L)
                                        BasePromotionStoreActivity.formatOriginalPrice(productDetails.priceCurrencyCode, price)
                                    }
                            unlimitedOriginalPrice?.text = unlimitedDefaultOriginalPrice
                            // An empty formatted result falls back to the fixed USD string.
                            if (TextUtils.isEmpty(unlimitedDefaultOriginalPrice)) {
                                unlimitedOriginalPrice?.text = getString(R.string.promotion_store_unlimited_hints_original_price_USD)
                            }
                        }
                    }
                }
            }
        }
    }

    public override fun finish() {
        super.finish()
    }

    /**
     * Render the plan cards, plan content and subscribe button for the selected plan.
     *
     * @param planType - SubscriptionPlan
     */
    fun updatePlanUi(planType: SubscriptionPlan) {

        /**Store UI Changes**/
        when (planType.ordinal) {

            // Branches match the enum's ordinal position, so reordering or inserting
            // SubscriptionPlan constants changes which branch a plan takes. Ordinals 2 and 3
            // select the week card, show the week content and the weekly renewal text, and hide
            // the description: INVISIBLE keeps its space, while test and Fantasy builds use GONE.
            2, 3 -> {//weekly
                //Plan Cards
                weekNormalContainer?.visibility = View.INVISIBLE
                weekSelectedContainer?.visibility = View.VISIBLE
                // The yearly card hidden by isHalloweenIap keeps both of its containers invisible.
                // Only the visible yearly card shows its normal state.
                yearNormalContainer?.visibility =
                        if (isHalloweenIap) View.INVISIBLE else View.VISIBLE
                yearSelectedContainer?.visibility = View.INVISIBLE
                halloweenYearNormalContainer?.visibility =
                        if (isHalloweenIap) View.VISIBLE else View.INVISIBLE
                halloweenYearSelectedContainer?.visibility = View.INVISIBLE
                monthlyPlanNormal.visibility = View.VISIBLE
                monthlyPlanSelected.visibility = View.INVISIBLE

                //Plan Content
                weekPlanContent?.visibility = View.VISIBLE
                monthPlanContent?.visibility = View.INVISIBLE
                yearPlanContent?.visibility = View.INVISIBLE

                //Subscribe Button
                subscribeButtonText?.text = getString(R.string.christmas_promotion_btn_subscribe)
                subscribeRenewalDescription?.setText(R.string.promotion_store_subscribe_button_description_weekly)
                subscribeDescription?.visibility =
                    if (!isTestVersion && !DeviceUtils.isFantasyFlavor())
                        View.INVISIBLE
                    else
                        View.GONE
            }

            // Ordinals 4, 7, 8, 9 and 11 select whichever yearly card isHalloweenIap makes
            // visible. Button text depends on plainSubscribeButtonText, and the description is
            // shown unless hideSubscribeDescription is set.
            4, 7, 8, 9, 11 -> {//yearly
                //Plan Cards
                weekNormalContainer?.visibility = View.VISIBLE
                weekSelectedContainer?.visibility = View.INVISIBLE
                yearNormalContainer?.visibility = View.INVISIBLE
                yearSelectedContainer?.visibility =
                        if (isHalloweenIap) View.INVISIBLE else View.VISIBLE
                halloweenYearNormalContainer?.visibility = View.INVISIBLE
                halloweenYearSelectedContainer?.visibility =
                        if (isHalloweenIap) View.VISIBLE else View.INVISIBLE
                monthlyPlanNormal.visibility = View.VISIBLE
                monthlyPlanSelected.visibility = View.INVISIBLE

                //Plan Content
                weekPlanContent?.visibility = View.INVISIBLE
                monthPlanContent?.visibility = View.INVISIBLE
                yearPlanContent?.visibility = View.VISIBLE

                //Subscribe Button
                subscribeButtonText?.text = if (DeviceUtils.plainSubscribeButtonText.value) {
                    getString(R.string.christmas_promotion_btn_subscribe)
                } else {
                    getString(R.string.christmas_promotion_store_btn_subscribe_year)
                }

                // Compliant text uses the cached loaded price, or a fixed dollar price while the
                // cache is empty: Steampunk shows quarterly wording with presetPlan, and every
                // other flavor shows yearly wording with yearlyPriceCache.
                if (DeviceUtils.isCompliantDescription()) {
                    if (DeviceUtils.isSteampunkFlavor()) {
                        subscribeRenewalDescription?.text = getString(
                                R.string.subscription_quarterly_description_compliant,
                                presetPlan.ifEmpty { "\$19.99" })
                    } else {
                        subscribeRenewalDescription?.text = getString(
                                R.string.subscription_yearly_description_compliant,
                                yearlyPriceCache.ifEmpty { "\$59.99" })
                    }
                } else {
                    subscribeRenewalDescription?.setText(R.string.promotion_store_subscribe_button_description_yearly)
                }
                subscribeDescription?.visibility =
                    if (!DeviceUtils.hideSubscribeDescription.value)
                        View.VISIBLE
                    else
                        View.GONE

            }

            // Ordinal 6 selects the monthly card. Compliant builds show the cached monthly price,
            // or a fixed price until it loads. The description is also removed when prices are
            // shown with their period.
            6 -> {//monthly
                //Plan Cards
                weekNormalContainer?.visibility = View.VISIBLE
                weekSelectedContainer?.visibility = View.INVISIBLE
                yearNormalContainer?.visibility =
                        if (isHalloweenIap) View.INVISIBLE else View.VISIBLE
                yearSelectedContainer?.visibility = View.INVISIBLE
                halloweenYearNormalContainer?.visibility =
                        if (isHalloweenIap) View.VISIBLE else View.INVISIBLE
                halloweenYearSelectedContainer?.visibility = View.INVISIBLE
                monthlyPlanNormal.visibility = View.INVISIBLE
                monthlyPlanSelected.visibility = View.VISIBLE

                //Plan Content
                weekPlanContent?.visibility = View.INVISIBLE
                monthPlanContent?.visibility = View.VISIBLE
                yearPlanContent?.visibility = View.INVISIBLE

                //Subscribe Button
                subscribeButtonText?.text = getString(R.string.christmas_promotion_btn_subscribe)
                if (isTestVersion) {
                    // All caps is set only in the test layout.
                    subscribeButtonText?.setAllCaps(true)
                }

                if (DeviceUtils.isCompliantDescription()) {
                    subscribeRenewalDescription?.text = getString(
                            R.string.subscription_monthly_price_description_compliant,
                            monthlyPriceCache.ifEmpty { "\$9.99" })
                } else {
                    subscribeRenewalDescription?.setText(R.string.promotion_store_subscribe_button_description_monthly)
                }
                subscribeDescription?.visibility =
                    if (!isTestVersion && !DeviceUtils.isFantasyFlavor() && !DeviceUtils.showsPriceWithPeriod())
                        View.INVISIBLE
                    else
                        View.GONE
            }

            // Ordinals 10 and 12 render the same monthly card state as ordinal 6, but always use
            // the generic monthly renewal text and skip the period check for the description.
            10, 12 -> {//monthly
                //Plan Cards
                weekNormalContainer?.visibility = View.VISIBLE
                weekSelectedContainer?.visibility = View.INVISIBLE
                yearNormalContainer?.visibility =
                        if (isHalloweenIap) View.INVISIBLE else View.VISIBLE
                yearSelectedContainer?.visibility = View.INVISIBLE
                halloweenYearNormalContainer?.visibility =
                        if (isHalloweenIap) View.VISIBLE else View.INVISIBLE
                halloweenYearSelectedContainer?.visibility = View.INVISIBLE
                monthlyPlanNormal.visibility = View.INVISIBLE
                monthlyPlanSelected.visibility = View.VISIBLE

                //Plan Content
                weekPlanContent?.visibility = View.INVISIBLE
                monthPlanContent?.visibility = View.VISIBLE
                yearPlanContent?.visibility = View.INVISIBLE

                //Subscribe Button
                subscribeButtonText?.text = getString(R.string.christmas_promotion_btn_subscribe)
                if (isTestVersion) {
                    subscribeButtonText?.setAllCaps(true)
                }

                subscribeRenewalDescription?.setText(R.string.promotion_store_subscribe_button_description_monthly)
                subscribeDescription?.visibility =
                    if (!isTestVersion && !DeviceUtils.isFantasyFlavor())
                        View.INVISIBLE
                    else
                        View.GONE

            }

            else -> {
            }
        }

        // Any ordinal without a branch leaves every view unchanged; only this relayout and the
        // mSelectedPlan update run.
        weekPlanLayout?.requestLayout()
        yearPlanLayout?.requestLayout()
        monthlyPlan.requestLayout()
        halloweenYearPlanLayout?.requestLayout()

        // Recorded last, after the views are updated, so the subscribe button and priceListener
        // see the plan that is now shown.
        mSelectedPlan = planType
    }

    /**
     * Blocks touches with the overlay, binds purchaseManager to this activity and starts its
     * timeout.
     */
    override fun showLoading() {
        loadView.visibility = View.VISIBLE
        purchaseManager.bind(this)
        purchaseManager.startTimeout(this)
    }

    /**
     * Removes the overlay and cancels the timeout started in showLoading.
     */
    override fun hideLoading() {
        loadView.visibility = View.GONE
        purchaseManager.cancelTimeout()
    }

    @SuppressLint("SourceLockedOrientationActivity")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Phones are locked to portrait; tablets keep whatever orientation the system gives them.
        if (!ScreenUtils.isTablet(this)) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        // Every touch is passed to DetectTouchUtils with a fixed tag before normal dispatch, and
        // the result of normal dispatch is returned unchanged.
        DetectTouchUtils.activityOnTouch("bolts", ev)
        return super.dispatchTouchEvent(ev)
    }

}
