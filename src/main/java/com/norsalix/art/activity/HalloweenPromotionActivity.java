/*
 * Builds a seasonal subscription store screen. initViews binds the layout, wires click listeners
 * and observers, and chooses which yearly card to show from isHalloweenIap. It then highlights one
 * plan, picked from the "highlight_sku" extra. Store prices arrive later through priceListener,
 * which writes each known SKU's price into its card, so initViews must have run first.
 * highlightPlan switches each card between its normal and selected variant, updates the subscribe
 * button texts and records currentPlan. PromotionGate decides whether to open the screen, and it
 * reads the launch preference that initViews writes when the screen is opened from "first_open" or
 * "openscreen".
 */
package com.norsalix.art.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;

import com.coloring.pages.color.games.by.number.R;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.ixvonix.lib.ActivityObserver;
import com.ixvonix.lib.RunnableDispatcher;
import com.ixvonix.lib.BannerTaskObserver;
import com.ixvonix.lib.ClickListener;
import com.ixvonix.lib.DataSyncUtils;
import com.ixvonix.lib.DeviceUtils;
import com.ixvonix.lib.FeatureFlags;
import com.ixvonix.lib.PaintingTaskViewModel;
import com.ixvonix.lib.PaintingTaskViewModelFactory;
import com.ixvonix.lib.PrefsUtils;
import com.ixvonix.lib.RemoveAdsClickListener;
import com.ixvonix.lib.RemoveAdsViewModel;
import com.ixvonix.lib.ResourceUtil;
import com.ixvonix.lib.SkuDetail;
import com.ixvonix.lib.StoreActionClickListener;
import com.ixvonix.lib.StoreClickListener;
import com.ixvonix.lib.StoreEvents;
import com.ixvonix.lib.StoreNavClickListener;
import com.ixvonix.lib.SubscriptionPlan;
import com.ixvonix.lib.TypefaceCache;
import com.norsalix.art.model.HalloweenActivityInterval;
import com.norsalix.art.utils.FirebaseRemoteConfigManager;
import com.norsalix.art.view.PromotionRemoveAdsView;
import com.norsalix.art.view.StoreBannerView;
import com.safedk.android.analytics.brandsafety.BrandSafetyUtils;
import com.safedk.android.analytics.brandsafety.DetectTouchUtils;
import com.safedk.android.utils.Logger;

import java.util.HashMap;
import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class HalloweenPromotionActivity extends BasePromotionStoreActivity {

    /**
     * Each plan card has a normal and a selected child view. Every branch of highlightPlan shows
     * one of them and hides the other.
     */
    public View weeklyPlan;
    public View weeklyPlanSelected;
    public View weeklyPlanNormal;
    public AppCompatTextView tvWeeklyPlanPriceNormal;
    public AppCompatTextView tvWeeklyPlanPriceSelected;

    public View yearlyPlan;
    public View yearlyPlanNormal;
    public View yearlyPlanSelected;
    public AppCompatTextView tvYearlyPlanPriceNormal;
    public AppCompatTextView tvYearlyPlanPriceSelected;
    public AppCompatTextView tvYearlyPlanOriginalPriceNormal;
    public AppCompatTextView tvYearlyPlanOriginalPriceSelected;

    public View yearlyPlanHalloween;
    public View yearlyPlanHalloweenNormal;
    public View yearlyPlanHalloweenSelected;
    public AppCompatTextView tvYearlyPlanHalloweenPriceNormal;
    public AppCompatTextView tvYearlyPlanHalloweenPriceSelected;
    public AppCompatTextView tvYearlyPlanHalloweenOriginalPriceNormal;
    public AppCompatTextView tvYearlyPlanHalloweenOriginalPriceSelected;

    public View monthlyPlan;
    public View monthlyPlanNormal;
    public View monthlyPlanSelected;
    public AppCompatTextView tvMonthlyPlanPriceNormal;
    public AppCompatTextView tvMonthlyPlanPriceSelected;
    /**
     * These are looked up without a null check, so a layout may lack them. Every write to them
     * checks for null first.
     */
    @Nullable
    public AppCompatTextView tvMonthlyPlanOriginalPriceNormal;
    @Nullable
    public AppCompatTextView tvMonthlyPlanOriginalPriceSelected;

    public PromotionRemoveAdsView removeAdView;
    public AppCompatTextView tvSubscribeBtnText;
    public AppCompatTextView tvSubscribeBtnDescription;
    public AppCompatTextView tvSubscribeRenewalDescription;
    public View planContentWeek, planContentMonth, planContentYear;

    public AppCompatImageView ivCloseBtn;
    public AppCompatTextView tvTopTitle;
    public AppCompatTextView tvTopTitleShadow;
    public AppCompatTextView tvDate;
    /**
     * Set only on the large store layout, and only when the named id resolves. Otherwise they stay
     * null, and priceListener skips them.
     */
    @Nullable
    public AppCompatTextView tvPriceDaysNormal;
    @Nullable
    public AppCompatTextView tvPriceDaysSelected;

    /**
     * Stays null when the layout has no "store_banner_view". In that case no banner observer is
     * registered and finish has nothing to remove.
     */
    @Nullable
    public StoreBannerView bannerView;


    /**
     * The plan most recently passed to highlightPlan, recorded even when that plan's ordinal has
     * no matching branch.
     */
    public SubscriptionPlan currentPlan;

    /**
     * Evaluated once, when the instance is constructed. Any of the three checks makes it true. It
     * decides which yearly card is shown, which yearly SKU fills the subscribe description, and
     * which plan is highlighted by default.
     */
    public boolean isHalloweenIap = HalloweenActivityInterval.Companion.isInHalloweenIAPInterval() || DeviceUtils.isHalloweenPricingEnabled() || DeviceUtils.isHalloweenPricingForced();

    /**
     * Static, so one value is shared by every instance for the life of the process. PromotionGate
     * refuses to show the promotion while it is true.
     */
    public static boolean promotionShownThisSession;

    public static final class PromotionGate {
        /**
         * The Intrinsics checks throw if either flag field is null, before unboxing. When the new
         * event tab flag is on but remote config disables the event tab, the result is false
         * whatever the other conditions are.
         */
        public static boolean shouldShowPromotion(@NotNull Context context) {
            Intrinsics.checkNotNullParameter(context, "context");
            Boolean bool = FeatureFlags.enableNewEventTab;
            Intrinsics.checkNotNullExpressionValue(bool, "enableNewEventTab");
            if (bool) {
                if (!FirebaseRemoteConfigManager.getInstance(context).isEventTabEnabled()) {
                    return false;
                }
            }
            Boolean bool2 = FeatureFlags.halloweenStore;
            Intrinsics.checkNotNullExpressionValue(bool2, "halloweenStore");
            // All four conditions must hold. Because && short-circuits, remote config is queried
            // only after the local flag, the session flag and the stored preference have passed.
            return bool2 && !promotionShownThisSession&&
                    !PrefsUtils.getBoolean(context, "prefHalloweenPromotionShownWhenLaunchApp", false)
                    && (FirebaseRemoteConfigManager.getInstance(context).isHalloweenStoreEnabled())
                    ;
        }
    }

    @Override
    @NotNull
    public final String getPageName() {
        return "ChristmasPage";
    }

    @Override
    public final void onSelectionChanged(int pageIndex) {
    }

    @Override
    @NotNull
    public final PriceUpdateListener getPriceListener() {
        // Hands out the single listener created with this instance, so every price update goes
        // through the same handler.
        return priceListener;
    }

    @NotNull
    public final PriceUpdateListener priceListener = new PriceUpdateListener() {

        // Precondition: initViews has already bound the views. The weekly, yearly and
        // subscribe-description writes have no null check. Ids matching no case are ignored.
        @Override
        public final void onPricesLoaded(@NotNull HashMap<String, SkuDetail> map) {
            Intrinsics.checkNotNullParameter(map, "map");
            HalloweenPromotionActivity activity = HalloweenPromotionActivity.this;
            for (Map.Entry<String, SkuDetail> stringSkuDetailsEntry : map.entrySet()) {
                String id = stringSkuDetailsEntry.getKey();
                SkuDetail details = stringSkuDetailsEntry.getValue();
                // Switches on the id's String.hashCode and then confirms with equals. An id that
                // only shares a hash with a listed SKU fails the equals and breaks out without
                // writing anything.
                switch (id.hashCode()) {
                    case -1506692057:
                        if (!id.equals("4.99usd_week")) {
                            break;
                        }
                        activity.tvWeeklyPlanPriceNormal.setText(details.getPrice());
                        activity.tvWeeklyPlanPriceSelected.setText(details.getPrice());
                        break;
                    case -850024018:
                        if (!id.equals("9.99usd_month_discount")) {
                            break;
                        }
                        activity.tvMonthlyPlanPriceNormal.setText(details.getPrice());
                        activity.tvMonthlyPlanPriceSelected.setText(details.getPrice());
                        // Example: 9,990,000 micros divided by 1,000,000 gives 9.99, and divided
                        // by 30 gives 0.333, formatted as "0.33". That goes into the one_day
                        // string after the currency symbol. Null micros leaves the per-day texts
                        // unchanged.
                        if (details.getPriceAmountMicros() != null) {
                            double averagePrice = (double)details.getPriceAmountMicros() / 1000000 / 30;
                            // String.format without a Locale uses the device default, so the
                            // decimal separator follows the device locale.
                            String price = String.format("%.2f", averagePrice);
                            String s = activity.getResources().getString(R.string.one_day, details.getCurrencySymbol() + price);
                            if (activity.tvPriceDaysSelected != null) {
                                activity.tvPriceDaysSelected.setText(s);
                            }
                            if (activity.tvPriceDaysNormal != null) {
                                activity.tvPriceDaysNormal.setText(s);
                            }
                        }
                        break;
                    case -566559428:
                        if (!id.equals("6.99_remove_ads")) {
                            break;
                        }
                        // Same four flags as the condition under which initViews assigns
                        // removeAdView, so the view is bound whenever this branch writes to it.
                        if (DeviceUtils.isRemoveAdsOfferEnabled() || DeviceUtils.isRemoveAdsDiscountEnabled() || DeviceUtils.isHalloweenPricingEnabled() || DeviceUtils.isHalloweenPricingForced()) {
                            // Inside the Halloween IAP interval this SKU's price is shown as the
                            // original price. The "5.99usd_removeads" case then supplies the
                            // current price, but only when the remove-ads discount is enabled.
                            if (HalloweenActivityInterval.Companion.isInHalloweenIAPInterval()) {
                                activity.removeAdView.setOriginalPrice(details.getPrice());
                            } else {
                                activity.removeAdView.setPrice(details.getPrice());
                            }
                        }
                        break;
                    case -111918205:
                        if (!id.equals("89.99usd_year")) {
                            break;
                        }
                        // The original-price text is the store price directly followed by the
                        // yearly suffix string, with no separator added.
                        String originalYearPrice = String.format("%s%s", details.getPrice(), activity.getString(R.string.yearly));
                        activity.tvYearlyPlanOriginalPriceNormal.setText(originalYearPrice);
                        activity.tvYearlyPlanOriginalPriceSelected.setText(originalYearPrice);
                        break;
                    case 24671904:
                        if (!id.equals("59.99usd_year_discount")) {
                            break;
                        }
                        activity.tvYearlyPlanPriceNormal.setText(details.getPrice());
                        activity.tvYearlyPlanPriceSelected.setText(details.getPrice());
                        // Only one yearly SKU updates the subscribe description: this one when
                        // isHalloweenIap is false, "39.99usd_year" when it is true. This replaces
                        // the fixed text set in initViews.
                        if (!isHalloweenIap) {
                            activity.tvSubscribeBtnDescription.setText(getString(R.string.christmas_promotion_store_btn_subscribe_description, details.getPrice()));
                        }
                        break;
                    case 458421082:
                        if (!id.equals("5.99usd_removeads")) {
                            break;
                        }
                        if (DeviceUtils.isRemoveAdsDiscountEnabled()&& HalloweenActivityInterval.Companion.isInHalloweenIAPInterval()) {
                            activity.removeAdView.setPrice(details.getPrice());
                        }
                        break;
                    case 1355096830:
                        if (!id.equals("39.99usd_year")) {
                            break;
                        }
                        activity.tvYearlyPlanHalloweenPriceNormal.setText(details.getPrice());
                        activity.tvYearlyPlanHalloweenPriceSelected.setText(details.getPrice());
                        if (isHalloweenIap) {
                            activity.tvSubscribeBtnDescription.setText(getString(R.string.christmas_promotion_store_btn_subscribe_description, details.getPrice()));
                        }
                        break;
                    case 2112495386:
                        if (!id.equals("12.99usd_month")) {
                            break;
                        }
                        // Built like the yearly original price, but with the monthly suffix. It is
                        // written only into the optional monthly views that exist.
                        String originalMonthPrice = String.format("%s%s", details.getPrice(), activity.getString(R.string.monthly));
                        if (activity.tvMonthlyPlanOriginalPriceNormal != null) {
                            activity.tvMonthlyPlanOriginalPriceNormal.setText(originalMonthPrice);
                        }
                        if (activity.tvMonthlyPlanOriginalPriceSelected != null) {
                            activity.tvMonthlyPlanOriginalPriceSelected.setText(originalMonthPrice);
                        }
                        break;
                }
            }
        }
    };

    @Override
    @Nullable
    public final String getFromSource() {
        Intent intent = getIntent();
        // Returns null when there is no intent or no "from" extra. initViews compares this value
        // against the launch sources.
        return intent != null ? intent.getStringExtra("from") : null;
    }

    @Override
    public final void finish() {
        // After the normal finish, a "launch_task_list_activity" extra opens the task list
        // activity, carrying all of this screen's extras.
        super.finish();
        if (getIntent().getBooleanExtra("launch_task_list_activity", false)) {
            startActivityWithAdCheck(this, PaintingTaskListActivity.Companion.createIntent(this).putExtras(getIntent()));
        }
        // Undoes the addObserver done in initViews, so the banner no longer receives this
        // activity's lifecycle events.
        if (bannerView != null) {
            getLifecycle().removeObserver(bannerView);
        }
    }

    @Override
    public final void initViews() {
        // Must come first, because every findViewById below searches this layout.
        setContentView(R.layout.activity_halloween_promotion);
        if (DeviceUtils.shouldPreloadTasks()) {
            PaintingTaskViewModel promotionViewModel = new ViewModelProvider(this, new PaintingTaskViewModelFactory()).get(PaintingTaskViewModel.class);
            // The task list is observed here only when preloading is enabled. The banner block
            // below observes it separately.
            promotionViewModel.getTasks().observe(this, new ActivityObserver(this, 1));
        }
        View findViewById = findViewById(R.id.iv_close_btn);
        // checkNotNullExpressionValue throws when a view is missing, so each id checked this way
        // must exist in the layout.
        Intrinsics.checkNotNullExpressionValue(findViewById, "findViewById(R.id.iv_close_btn)");
        ivCloseBtn = (AppCompatImageView)findViewById;
        ivCloseBtn.setOnClickListener(new StoreNavClickListener(this, 0));
        ivCloseBtn.setImageResource(R.drawable.ic_back_premium_halloween_mirror);
        View findViewById2 = findViewById(R.id.tv_top_title);
        Intrinsics.checkNotNullExpressionValue(findViewById2, "findViewById(R.id.tv_top_title)");
        tvTopTitle = (AppCompatTextView)findViewById2;
        TypefaceCache.Companion typefaces = TypefaceCache.Companion;
        tvTopTitle.setTypeface(typefaces.getTypeface(this, "Exo2-Black.ttf"));
        // View.post queues the runnable on the main thread, so it runs after initViews returns
        // instead of inline.
        tvTopTitle.post(  new RunnableDispatcher(this, 8));

        View findViewById3 = findViewById(R.id.tv_top_title_shadow);
        Intrinsics.checkNotNullExpressionValue(findViewById3, "findViewById(R.id.tv_top_title_shadow)");
        tvTopTitleShadow = (AppCompatTextView)findViewById3;
        tvTopTitleShadow.setTypeface(typefaces.getTypeface(this, "Exo2-Black.ttf"));
        View findViewById4 = findViewById(R.id.tv_date);
        Intrinsics.checkNotNullExpressionValue(findViewById4, "findViewById(R.id.tv_date)");
        tvDate = (AppCompatTextView)findViewById4;
        View findViewById5 = findViewById(R.id.cl_plan_content_week);
        Intrinsics.checkNotNullExpressionValue(findViewById5, "findViewById(R.id.cl_plan_content_week)");
        planContentWeek = findViewById5;
        View findViewById6 = findViewById(R.id.cl_plan_content_month);
        Intrinsics.checkNotNullExpressionValue(findViewById6, "findViewById(R.id.cl_plan_content_month)");
        planContentMonth = findViewById6;
        View findViewById7 = findViewById(R.id.cl_plan_content_year);
        Intrinsics.checkNotNullExpressionValue(findViewById7, "findViewById(R.id.cl_plan_content_year)");
        planContentYear = findViewById7;
        Resources resources = getResources();
        Intrinsics.checkNotNullExpressionValue(resources, "resources");
        // Looked up by resource name, not by R.id, so layouts without the banner simply yield
        // null.
        StoreBannerView bannerView = this.bannerView = (StoreBannerView)this.findViewById(ResourceUtil.getIdentifier(resources, "store_banner_view", "id", this.getPackageName()));
        if (bannerView != null) {
            // ViewModelProvider returns the same PaintingTaskViewModel for this owner and class,
            // so this shares the task list used by the preload observer.
            new ViewModelProvider(this, new PaintingTaskViewModelFactory()).get(PaintingTaskViewModel.class).getTasks().observe(this, new BannerTaskObserver(this, bannerView, 0));
            this.getLifecycle().addObserver(bannerView);
        }
        View weeklyPlan = findViewById(R.id.layout_plan_week);
        Intrinsics.checkNotNullExpressionValue(weeklyPlan, "findViewById(R.id.layout_plan_week)");
        this.weeklyPlan = weeklyPlan;
        // Children are looked up under their own card, because every card reuses ids such as
        // tv_price_normal. Searching the whole activity would return the first card's view.
        View weeklyPlanNormal = this.weeklyPlan.findViewById(R.id.cl_week_normal);
        Intrinsics.checkNotNullExpressionValue(weeklyPlanNormal, "weeklyPlan.findViewById(R.id.cl_week_normal)");
        this.weeklyPlanNormal = weeklyPlanNormal;
        View weeklyPlanSelected = this.weeklyPlan.findViewById(R.id.cl_week_selected);
        Intrinsics.checkNotNullExpressionValue(weeklyPlanSelected, "weeklyPlan.findViewById(R.id.cl_week_selected)");
        this.weeklyPlanSelected = weeklyPlanSelected;
        View tvWeeklyPlanPriceNormal = this.weeklyPlan.findViewById(R.id.tv_price_normal);
        Intrinsics.checkNotNullExpressionValue(tvWeeklyPlanPriceNormal, "weeklyPlan.findViewById(R.id.tv_price_normal)");
        this.tvWeeklyPlanPriceNormal = (AppCompatTextView)tvWeeklyPlanPriceNormal;
        View tvWeeklyPlanPriceSelected = this.weeklyPlan.findViewById(R.id.tv_price_selected);
        Intrinsics.checkNotNullExpressionValue(tvWeeklyPlanPriceSelected, "weeklyPlan.findViewById(R.id.tv_price_selected)");
        this.tvWeeklyPlanPriceSelected = (AppCompatTextView)tvWeeklyPlanPriceSelected;
        this.weeklyPlan.setOnClickListener(new StoreClickListener(this, 1));
        View yearlyPlan = this.findViewById(R.id.layout_plan_year);
        Intrinsics.checkNotNullExpressionValue(yearlyPlan, "findViewById(R.id.layout_plan_year)");
        this.yearlyPlan = yearlyPlan;
        View yearlyPlanNormal = this.yearlyPlan.findViewById(R.id.cl_year_normal);
        Intrinsics.checkNotNullExpressionValue(yearlyPlanNormal, "yearlyPlan.findViewById(R.id.cl_year_normal)");
        this.yearlyPlanNormal = yearlyPlanNormal;
        View yearlyPlanSelected = this.yearlyPlan.findViewById(R.id.cl_year_selected);
        Intrinsics.checkNotNullExpressionValue(yearlyPlanSelected, "yearlyPlan.findViewById(R.id.cl_year_selected)");
        this.yearlyPlanSelected = yearlyPlanSelected;
        View tvYearlyPlanPriceNormal = this.yearlyPlan.findViewById(R.id.tv_price_normal);
        Intrinsics.checkNotNullExpressionValue(tvYearlyPlanPriceNormal, "yearlyPlan.findViewById(R.id.tv_price_normal)");
        this.tvYearlyPlanPriceNormal = (AppCompatTextView)tvYearlyPlanPriceNormal;
        View tvYearlyPlanPriceSelected = this.yearlyPlan.findViewById(R.id.tv_price_selected);
        Intrinsics.checkNotNullExpressionValue(tvYearlyPlanPriceSelected, "yearlyPlan.findViewById(R.id.tv_price_selected)");
        this.tvYearlyPlanPriceSelected = (AppCompatTextView)tvYearlyPlanPriceSelected;
        View tvYearlyPlanOriginalPriceNormal = this.yearlyPlan.findViewById(R.id.tv_original_price_normal);
        Intrinsics.checkNotNullExpressionValue(tvYearlyPlanOriginalPriceNormal, "yearlyPlan.findViewById(\u2026tv_original_price_normal)");
        this.tvYearlyPlanOriginalPriceNormal = (AppCompatTextView)tvYearlyPlanOriginalPriceNormal;
        View tvYearlyPlanOriginalPriceSelected = this.yearlyPlan.findViewById(R.id.tv_original_price_selected);
        Intrinsics.checkNotNullExpressionValue(tvYearlyPlanOriginalPriceSelected, "yearlyPlan.findViewById(\u2026_original_price_selected)");
        this.tvYearlyPlanOriginalPriceSelected = (AppCompatTextView)tvYearlyPlanOriginalPriceSelected;
        this.yearlyPlan.setOnClickListener(new StoreActionClickListener(this, 1));
        this.tvYearlyPlanOriginalPriceSelected.getPaint().setFlags(16);
        this.tvYearlyPlanOriginalPriceNormal.getPaint().setFlags(16);
        // Same lookups as the regular yearly card, but under the Halloween card container, so the
        // shared child ids resolve to the Halloween card's views.
        View yearlyPlanHalloween = this.findViewById(R.id.layout_plan_year_halloween);
        Intrinsics.checkNotNullExpressionValue(yearlyPlanHalloween, "findViewById(R.id.layout_plan_year_halloween)");
        this.yearlyPlanHalloween = yearlyPlanHalloween;
        View yearlyPlanHalloweenNormal = this.yearlyPlanHalloween.findViewById(R.id.cl_year_normal);
        Intrinsics.checkNotNullExpressionValue(yearlyPlanHalloweenNormal, "yearlyPlanHalloween.find\u2026ById(R.id.cl_year_normal)");
        this.yearlyPlanHalloweenNormal = yearlyPlanHalloweenNormal;
        View yearlyPlanHalloweenSelected = this.yearlyPlanHalloween.findViewById(R.id.cl_year_selected);
        Intrinsics.checkNotNullExpressionValue(yearlyPlanHalloweenSelected, "yearlyPlanHalloween.find\u2026Id(R.id.cl_year_selected)");
        this.yearlyPlanHalloweenSelected = yearlyPlanHalloweenSelected;
        View tvYearlyPlanHalloweenPriceNormal = this.yearlyPlanHalloween.findViewById(R.id.tv_price_normal);
        Intrinsics.checkNotNullExpressionValue(tvYearlyPlanHalloweenPriceNormal, "yearlyPlanHalloween.find\u2026yId(R.id.tv_price_normal)");
        this.tvYearlyPlanHalloweenPriceNormal = (AppCompatTextView)tvYearlyPlanHalloweenPriceNormal;
        View tvYearlyPlanHalloweenPriceSelected = this.yearlyPlanHalloween.findViewById(R.id.tv_price_selected);
        Intrinsics.checkNotNullExpressionValue(tvYearlyPlanHalloweenPriceSelected, "yearlyPlanHalloween.find\u2026d(R.id.tv_price_selected)");
        this.tvYearlyPlanHalloweenPriceSelected = (AppCompatTextView)tvYearlyPlanHalloweenPriceSelected;
        View tvHalloweenYearlyPlanOriginalPriceNormal = this.yearlyPlanHalloween.findViewById(R.id.tv_original_price_normal);
        Intrinsics.checkNotNullExpressionValue(tvHalloweenYearlyPlanOriginalPriceNormal, "yearlyPlanHalloween.find\u2026tv_original_price_normal)");
        this.tvYearlyPlanHalloweenOriginalPriceNormal = (AppCompatTextView)tvHalloweenYearlyPlanOriginalPriceNormal;
        View tvHalloweenYearlyPlanOriginalPriceSelected = this.yearlyPlanHalloween.findViewById(R.id.tv_original_price_selected);
        Intrinsics.checkNotNullExpressionValue(tvHalloweenYearlyPlanOriginalPriceSelected, "yearlyPlanHalloween.find\u2026_original_price_selected)");
        this.tvYearlyPlanHalloweenOriginalPriceSelected = (AppCompatTextView)tvHalloweenYearlyPlanOriginalPriceSelected;
        this.yearlyPlanHalloween.setOnClickListener(new StoreNavClickListener(this, 1));
        this.tvYearlyPlanHalloweenOriginalPriceSelected.getPaint().setFlags(16);
        this.tvYearlyPlanHalloweenOriginalPriceNormal.getPaint().setFlags(16);
        View monthlyPlan = this.findViewById(R.id.layout_plan_month);
        Intrinsics.checkNotNullExpressionValue(monthlyPlan, "findViewById(R.id.layout_plan_month)");
        this.monthlyPlan = monthlyPlan;
        View monthlyPlanNormal = this.monthlyPlan.findViewById(R.id.cl_month_normal);
        Intrinsics.checkNotNullExpressionValue(monthlyPlanNormal, "monthlyPlan.findViewById(R.id.cl_month_normal)");
        this.monthlyPlanNormal = monthlyPlanNormal;
        View monthlyPlanSelected = this.monthlyPlan.findViewById(R.id.cl_month_selected);
        Intrinsics.checkNotNullExpressionValue(monthlyPlanSelected, "monthlyPlan.findViewById(R.id.cl_month_selected)");
        this.monthlyPlanSelected = monthlyPlanSelected;
        // The per-day price views exist only in the large store layout.
        if (DeviceUtils.isLargeStoreLayout()) {
            Resources resources1 = getResources();
            Intrinsics.checkNotNullExpressionValue(resources1, "resources");
            int daysViewId = ResourceUtil.getIdentifier(resources1, "tv_price_days_select", "id", getPackageName());
            // An id of 0 means the name did not resolve. The field then stays null.
            if (daysViewId != 0) {
                tvPriceDaysSelected = monthlyPlan.findViewById(daysViewId);
            }

            Resources resources2 = getResources();
            Intrinsics.checkNotNullExpressionValue(resources2, "resources");
            daysViewId = ResourceUtil.getIdentifier(resources2, "tv_price_days_normal", "id", getPackageName());
            if (daysViewId != 0) {
                tvPriceDaysNormal = (AppCompatTextView) monthlyPlan.findViewById(daysViewId);
            }
        }

        View tvMonthlyPlanPriceNormal = this.monthlyPlan.findViewById(R.id.tv_price_normal);
        Intrinsics.checkNotNullExpressionValue(tvMonthlyPlanPriceNormal, "monthlyPlan.findViewById(R.id.tv_price_normal)");
        this.tvMonthlyPlanPriceNormal = (AppCompatTextView)tvMonthlyPlanPriceNormal;
        View tvMonthlyPlanPriceSelected = this.monthlyPlan.findViewById(R.id.tv_price_selected);
        Intrinsics.checkNotNullExpressionValue(tvMonthlyPlanPriceSelected, "monthlyPlan.findViewById(R.id.tv_price_selected)");
        this.tvMonthlyPlanPriceSelected = (AppCompatTextView)tvMonthlyPlanPriceSelected;
        // No checkNotNull here, so a layout without original monthly prices leaves these fields
        // null instead of throwing.
        this.tvMonthlyPlanOriginalPriceNormal = (AppCompatTextView)this.monthlyPlan.findViewById(R.id.tv_original_price_normal);
        this.tvMonthlyPlanOriginalPriceSelected = (AppCompatTextView)this.monthlyPlan.findViewById(R.id.tv_original_price_selected);
        if (this.tvMonthlyPlanOriginalPriceNormal != null) {
            Paint paint = this.tvMonthlyPlanOriginalPriceNormal.getPaint();
            if (paint != null) {
                paint.setFlags(16);
            }
        }

        if (this.tvMonthlyPlanOriginalPriceSelected != null) {
            Paint selectedPaint = this.tvMonthlyPlanOriginalPriceSelected.getPaint();
            if (selectedPaint != null) {
                selectedPaint.setFlags(16);
            }
        }

        this.monthlyPlan.setOnClickListener(new ClickListener(this, 8));
        // Only one yearly card is visible: the Halloween one when isHalloweenIap is true, the
        // regular one otherwise. highlightPlan's ternaries follow the same rule for their
        // children.
        if (this.isHalloweenIap) {
            this.yearlyPlan.setVisibility(4);
            this.yearlyPlanHalloween.setVisibility(View.VISIBLE);
        } else {
            this.yearlyPlan.setVisibility(View.VISIBLE);
            this.yearlyPlanHalloween.setVisibility(4);
        }

        // The weekly card is made visible only outside the large layout. On the large layout its
        // visibility stays whatever the XML declares.
        if (!DeviceUtils.isLargeStoreLayout()) {
            this.weeklyPlan.setVisibility(View.VISIBLE);
        }

        this.monthlyPlan.setVisibility(View.VISIBLE);
        // removeAdView is bound only when one of these flags is set. Otherwise it stays null, and
        // both remove-ads branches of priceListener are guarded by subsets of the same flags.
        if (DeviceUtils.isRemoveAdsDiscountEnabled() || DeviceUtils.isHalloweenPricingEnabled() || DeviceUtils.isRemoveAdsOfferEnabled() || DeviceUtils.isHalloweenPricingForced()) {
            Resources res = this.getResources();
            Intrinsics.checkNotNullExpressionValue(res, "resources");
            View view = this.findViewById(ResourceUtil.getIdentifier(res, "remove_ad", "id", this.getPackageName()));
            Intrinsics.checkNotNullExpressionValue(view, "findViewById(resources.g\u2026_ad\", \"id\", packageName))");
            this.removeAdView = (PromotionRemoveAdsView)view;
            this.removeAdView.setOnClickListener(new RemoveAdsClickListener(this, 10));
            RemoveAdsViewModel promotionViewModel = new ViewModelProvider(this).get(RemoveAdsViewModel.class);
            LiveData removeAdsState = promotionViewModel.removeAdsState;
            // The remove-ads view supplies its own observer for the view model's state, and
            // updates follow this activity's lifecycle.
            removeAdsState.observe(this, this.removeAdView.createObserver(promotionViewModel));
        }

        View cluster = this.findViewById(R.id.cl_subscribe_button);
        Intrinsics.checkNotNullExpressionValue(cluster, "findViewById(R.id.cl_subscribe_button)");

        ((ShimmerFrameLayout)cluster).setOnClickListener(new StoreClickListener(this, 2));
        View tv = this.findViewById(R.id.tv_subscribe_button_text);
        Intrinsics.checkNotNullExpressionValue(tv, "findViewById(R.id.tv_subscribe_button_text)");
        this.tvSubscribeBtnText = (AppCompatTextView)tv;
        View tvSubscribeBtnDescription = this.findViewById(R.id.iv_subscribe_description);
        Intrinsics.checkNotNullExpressionValue(tvSubscribeBtnDescription, "findViewById(R.id.iv_subscribe_description)");
        this.tvSubscribeBtnDescription = (AppCompatTextView)tvSubscribeBtnDescription;
        View tvSubscribeRenewalDescription = this.findViewById(R.id.iv_subscribe_renewal_description);
        Intrinsics.checkNotNullExpressionValue(tvSubscribeRenewalDescription, "findViewById(R.id.iv_sub\u2026ribe_renewal_description)");
        this.tvSubscribeRenewalDescription = (AppCompatTextView)tvSubscribeRenewalDescription;
        // Starts with fixed price text chosen by isHalloweenIap. priceListener overwrites it once
        // the matching yearly SKU's price has loaded.
        this.tvSubscribeBtnDescription.setText(this.getString(R.string.christmas_promotion_store_btn_subscribe_description,
                new Object[]{this.isHalloweenIap ? "$39.99" : "$59.99"}));
        View tvTermsOfService = this.findViewById(R.id.tv_terms_of_service);
        Intrinsics.checkNotNullExpressionValue(tvTermsOfService, "findViewById(R.id.tv_terms_of_service)");
        ((AppCompatTextView)tvTermsOfService).setOnClickListener(new StoreClickListener(this, 0));
        View tvPrivacyPolicy = this.findViewById(R.id.tv_privacy_policy);
        Intrinsics.checkNotNullExpressionValue(tvPrivacyPolicy, "findViewById(R.id.tv_privacy_policy)");
        ((AppCompatTextView)tvPrivacyPolicy).setOnClickListener(new StoreActionClickListener(this, 0));
        // Maps the requested SKU to a plan. For example, "4.99usd_week" highlights WEEKLY. A
        // missing or unknown value reports a default highlight and picks the yearly plan that
        // matches isHalloweenIap.
        String skuHighlight = this.getIntent().getStringExtra("highlight_sku");
        if (Intrinsics.areEqual(skuHighlight, "9.99usd_year_discount")) {
            this.highlightPlan(SubscriptionPlan.YEARLY_XMAS_DISCOUNT);
        } else if (Intrinsics.areEqual(skuHighlight, "5.99usd_month_discount")) {
            this.highlightPlan(SubscriptionPlan.MONTHLY_XMAS_DISCOUNT);
        } else if (Intrinsics.areEqual(skuHighlight, "9.99usd_month_discount")) {
            this.highlightPlan(SubscriptionPlan.MONTHLY_DISCOUNT);
        } else if (Intrinsics.areEqual(skuHighlight, "39.99usd_year")) {
            this.highlightPlan(SubscriptionPlan.YEARLY_DISCOUNT_3999);
        } else if (Intrinsics.areEqual(skuHighlight, "39.99usd_year_xmas")) {
            this.highlightPlan(SubscriptionPlan.YEARLY_XMAS_DISCOUNT_3999);
        } else if (Intrinsics.areEqual(skuHighlight, "59.99usd_year_discount")) {
            this.highlightPlan(SubscriptionPlan.YEARLY_DISCOUNT);
        } else if (Intrinsics.areEqual(skuHighlight, "4.99usd_week")) {
            this.highlightPlan(SubscriptionPlan.WEEKLY);
        } else {
            StoreEvents.Companion.onDefaultHighlight();
            this.highlightPlan(this.isHalloweenIap ? SubscriptionPlan.YEARLY_DISCOUNT_3999 : SubscriptionPlan.YEARLY_DISCOUNT);
        }
        // Stores when the promotion was shown, then notifies the data sync helper that shared
        // preferences have changed.
        PrefsUtils.putLong(System.currentTimeMillis(), this, "prefLastChristmasPromotionTimestamp");
        DataSyncUtils.notifyDataChanged(this, "type_shared_preference");
        // Marks the launch-time promotion as shown. PromotionGate.shouldShowPromotion then returns
        // false for later launches.
        if (Intrinsics.areEqual(this.getFromSource(), "first_open") || Intrinsics.areEqual(this.getFromSource(), "openscreen")) {
            PrefsUtils.putBoolean(this, "prefHalloweenPromotionShownWhenLaunchApp", true);
        }

        // Outside the interval, the titles keep their layout text and tvDate keeps its layout
        // visibility.
        if (HalloweenActivityInterval.Companion.isInHalloweenIAPInterval()) {
            this.tvTopTitle.setText(getString(R.string.halloween_promotion_store_premium));
            this.tvTopTitleShadow.setText(getString(R.string.halloween_promotion_store_premium));
            this.tvDate.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final void onBackPressed() {
        boolean disableBack = this.getIntent().getBooleanExtra("disable_back", false);

        // When the "disable_back" extra is true, the back press is swallowed and the screen stays
        // open.
        if (!disableBack) {
            super.onBackPressed();
        }
    }

    /**
     * Picks a branch by the plan's ordinal: one for the weekly card, one for the monthly card, and
     * one shared by four yearly ordinals. Any other ordinal changes no visibility, but the method
     * still requests layout and records the plan.
     */
    public final void highlightPlan(SubscriptionPlan plan) {

        // plans are told apart by their position in SubscriptionPlan
        switch (plan.ordinal()) {
            // Weekly selected: every other visible card shows its normal variant. The subscribe
            // description is removed from the layout and only the weekly plan content is shown.
            case 2:
                this.weeklyPlanNormal.setVisibility(View.INVISIBLE);
                this.weeklyPlanSelected.setVisibility(View.VISIBLE);
                // These ternaries keep the children of the hidden yearly card invisible, so only
                // the yearly card in use shows its normal variant.
                this.yearlyPlanNormal.setVisibility(this.isHalloweenIap ? View.INVISIBLE : View.VISIBLE);
                this.yearlyPlanSelected.setVisibility(View.INVISIBLE);
                this.yearlyPlanHalloweenNormal.setVisibility(this.isHalloweenIap ? View.VISIBLE : View.INVISIBLE);
                this.yearlyPlanHalloweenSelected.setVisibility(View.INVISIBLE);
                this.monthlyPlanNormal.setVisibility(View.VISIBLE);
                this.monthlyPlanSelected.setVisibility(View.INVISIBLE);
                this.tvSubscribeBtnDescription.setVisibility(View.GONE);
                this.planContentWeek.setVisibility(View.VISIBLE);
                this.planContentMonth.setVisibility(View.INVISIBLE);
                this.planContentYear.setVisibility(View.INVISIBLE);
                this.tvSubscribeBtnText.setText(this.getString(R.string.christmas_promotion_btn_subscribe));
                this.tvSubscribeRenewalDescription.setText(R.string.promotion_store_subscribe_button_description_weekly);
                break;
            // Monthly selected: mirrors the weekly branch, with the monthly card and monthly
            // content swapped in.
            case 6:
                this.weeklyPlanNormal.setVisibility(View.VISIBLE);
                this.weeklyPlanSelected.setVisibility(View.INVISIBLE);
                this.yearlyPlanNormal.setVisibility(this.isHalloweenIap ? View.INVISIBLE : View.VISIBLE);
                this.yearlyPlanSelected.setVisibility(View.INVISIBLE);
                this.yearlyPlanHalloweenNormal.setVisibility(this.isHalloweenIap ? View.VISIBLE : View.INVISIBLE);
                this.yearlyPlanHalloweenSelected.setVisibility(View.INVISIBLE);
                this.monthlyPlanNormal.setVisibility(View.INVISIBLE);
                this.monthlyPlanSelected.setVisibility(View.VISIBLE);
                this.tvSubscribeBtnDescription.setVisibility(View.GONE);
                this.planContentWeek.setVisibility(View.INVISIBLE);
                this.planContentMonth.setVisibility(View.VISIBLE);
                this.planContentYear.setVisibility(View.INVISIBLE);
                this.tvSubscribeBtnText.setText(this.getString(R.string.christmas_promotion_btn_subscribe));
                this.tvSubscribeRenewalDescription.setText(R.string.promotion_store_subscribe_button_description_monthly);
                break;
            // Yearly selected: the only branch that shows the subscribe description. The button
            // text has a separate large-layout version.
            case 4:
            case 7:
            case 8:
            case 9:
                this.weeklyPlanNormal.setVisibility(View.VISIBLE);
                this.weeklyPlanSelected.setVisibility(View.INVISIBLE);
                this.yearlyPlanNormal.setVisibility(View.INVISIBLE);
                this.yearlyPlanSelected.setVisibility(this.isHalloweenIap ? View.INVISIBLE : View.VISIBLE);
                this.yearlyPlanHalloweenNormal.setVisibility(View.INVISIBLE);
                this.yearlyPlanHalloweenSelected.setVisibility(this.isHalloweenIap ? View.VISIBLE : View.INVISIBLE);
                this.monthlyPlanNormal.setVisibility(View.VISIBLE);
                this.monthlyPlanSelected.setVisibility(View.INVISIBLE);
                this.tvSubscribeBtnDescription.setVisibility(View.VISIBLE);
                this.planContentWeek.setVisibility(View.INVISIBLE);
                this.planContentMonth.setVisibility(View.INVISIBLE);
                this.planContentYear.setVisibility(View.VISIBLE);
                if (DeviceUtils.isLargeStoreLayout()) {
                    this.tvSubscribeBtnText.setText(this.getString(R.string.christmas_promotion_store_btn_subscribe_year_large));
                } else {
                    this.tvSubscribeBtnText.setText(this.getString(R.string.christmas_promotion_store_btn_subscribe_year));
                }

                this.tvSubscribeRenewalDescription.setText(R.string.promotion_store_subscribe_button_description_yearly);
                break;
            default:
                break;
        }
        // Requests layout on all four cards so that their changed child visibilities are measured
        // again.
        this.weeklyPlan.requestLayout();
        this.yearlyPlan.requestLayout();
        this.monthlyPlan.requestLayout();
        this.yearlyPlanHalloween.requestLayout();
        this.currentPlan = plan;
    }

    /**
     * Ignores a null intent. Otherwise it logs the call and passes the intent to
     * BrandSafetyUtils.detectAdClick, then starts the activity. finish uses it to open the task
     * list.
     */
    public static void startActivityWithAdCheck(Context context, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        BrandSafetyUtils.detectAdClick(intent, "bolts");
        context.startActivity(intent);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Every touch is reported before normal dispatch. The return value is super's, so touch
        // handling itself is unchanged.
        DetectTouchUtils.activityOnTouch("bolts", event);
        return super.dispatchTouchEvent(event);
    }

}
