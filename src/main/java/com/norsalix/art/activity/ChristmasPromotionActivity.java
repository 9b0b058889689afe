/*
 * Runs a holiday subscription paywall that shows weekly, yearly and monthly plan cards, lets the
 * user pick one, and fills in store prices when they arrive. IntentFactory decides which store or
 * promotion activity to open, and only its last fallback branch targets this screen with the
 * extras that initViews, onBackPressed and finish later read. initViews binds every view into the
 * fields, wires the click listeners and finally calls setSelectedPlan, which toggles each card's
 * normal and selected layers and the subscribe texts. priceUpdater writes the loaded prices into
 * the same fields, so both it and setSelectedPlan depend on initViews having run first. Touch
 * events and activity launches are also reported to the brand-safety analytics library.
 */
package com.norsalix.art.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.coloring.pages.color.games.by.number.R;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.ixvonix.lib.c55;
import com.ixvonix.lib.SubscriptionPlan;
import com.ixvonix.lib.f55;
import com.ixvonix.lib.ResourceUtil;
import com.ixvonix.lib.TypefaceCache;
import com.ixvonix.lib.SkuDetail;
import com.ixvonix.lib.AppConfig;
import com.ixvonix.lib.n10;
import com.ixvonix.lib.o10;
import com.ixvonix.lib.ok3;
import com.ixvonix.lib.pd4;
import com.ixvonix.lib.DataSyncUtils;
import com.ixvonix.lib.PrefsUtils;
import com.ixvonix.lib.FeatureFlags;
import com.safedk.android.analytics.brandsafety.BrandSafetyUtils;
import com.safedk.android.analytics.brandsafety.DetectTouchUtils;
import com.safedk.android.utils.Logger;

import java.util.HashMap;
import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ChristmasPromotionActivity extends BasePromotionStoreActivity {

    /**
     * Single shared factory instance. It holds no state, so it can be used from any context.
     */
    public static final IntentFactory Companion = new IntentFactory();

    /**
     * Weekly card container. Its normal and selected children are two stacked layers, and
     * setSelectedPlan shows exactly one of each pair for every card.
     */
    public View weeklyPlan;
    public View weeklyPlanNormal;
    public View weeklyPlanSelected;
    /**
     * Each price appears twice, once in each layer, so the price stays visible whichever layer is
     * showing. onPricesLoaded always writes both labels with the same text.
     */
    public AppCompatTextView tvWeeklyPlanPriceNormal;
    public AppCompatTextView tvWeeklyPlanPriceSelected;
    public View yearlyPlan;
    public View yearlyPlanNormal;
    public View yearlyPlanSelected;
    public AppCompatTextView tvYearlyPlanPriceNormal;
    public AppCompatTextView tvYearlyPlanPriceSelected;
    /**
     * Text depends on AppConfig.isWeeklyPriceShown. When it is true these labels show the yearly
     * price per week. When it is false they show the original price, drawn struck through.
     */
    public AppCompatTextView tvYearlyPlanOriginalPriceNormal;
    public AppCompatTextView tvYearlyPlanOriginalPriceSelected;
    public View monthlyPlan;
    public View monthlyPlanNormal;
    public View monthlyPlanSelected;
    public AppCompatTextView tvMonthlyPlanPriceNormal;
    public AppCompatTextView tvMonthlyPlanPriceSelected;
    /**
     * Bound only when AppConfig.isWeeklyPriceShown is true and otherwise left null. That is why
     * onPricesLoaded null-checks them quietly instead of throwing like it does for the other
     * labels.
     */
    public @Nullable AppCompatTextView tvMonthlyPlanOriginalPriceNormal;
    public @Nullable AppCompatTextView tvMonthlyPlanOriginalPriceSelected;
    /**
     * Subscribe button label, description under it and renewal note. setSelectedPlan rewrites
     * these for the chosen plan.
     */
    public AppCompatTextView tvSubscribeBtnText;
    public AppCompatTextView tvSubscribeBtnDescription;
    public AppCompatTextView tvSubscribeRenewalDescription;
    /**
     * Two alternative content panels. Yearly shows the svip panel, while weekly and monthly show
     * the vip panel, and the other panel is made invisible.
     */
    public View planContentVip;
    public View planContentSvip;
    /**
     * Plan most recently applied by setSelectedPlan. It stays null until initViews makes its first
     * selection.
     */
    public SubscriptionPlan selectedPlan;
    public AppCompatTextView tvTopTitle;

    public static final class IntentFactory {
        /**
         * Builds the launch intent for a store screen, checked in this order: the event-store
         * flag, the common store, the Christmas store activity, then a Halloween-or-this-activity
         * fallback. The highlight SKU, extras, source and back-button flag reach the intent only
         * in that last fallback. The other branches ignore them, apart from the common store,
         * which receives just the context.
         */
        public static Intent newIntent(Context context, boolean immediateResultFlag, String highlightSku, Intent extras, String fromSource, int i) {
            // Bits of i mark the parameters that are left at their defaults
            highlightSku = (i & 8) != 0 ? null : highlightSku;
            extras = (i & 0x20) != 0 ? null : extras;
            // Worked example: i = 0x28 clears both highlightSku and extras but keeps fromSource. i
            // = 64 forces from to "vip". With bit 64 clear, a null fromSource fails the not-null
            // check on the next lines.
            String from = (i & 64) != 0 ? "vip" : fromSource;

            Intrinsics.checkNotNullParameter(context, "context");
            Intrinsics.checkNotNullParameter(from, "from");
            Intent intent;
            // The event-store flag is tested before any AppConfig switch, so it takes priority
            // over the common and Christmas stores whenever it is set.
            if (BasePromotionStoreActivity.isEventStore) {
                if (AppConfig.isEventPropsStoreEnabled()) {
                    intent = new Intent(context, EventPropsStoreActivity.class);
                } else {
                    Boolean enableNewEventTab = FeatureFlags.enableNewEventTab;
                    Intrinsics.checkNotNullExpressionValue(enableNewEventTab, "enableNewEventTab");
                    if (enableNewEventTab) {
                        intent = new Intent(context, EventStoreActivity.class);
                    } else {
                        intent = new Intent(context, HalloweenPromotionStoreActivity.class);
                    }
                }
            } else {
                if (AppConfig.isCommonStoreEnabled()) {
                    // Everything else about the common store intent, including its extras, comes
                    // from createStoreIntent.
                    intent = BasePromotionStoreActivity.PriceFormatter.createStoreIntent(context, true);
                } else if (AppConfig.isChristmasPromotionStoreEnabled()) {
                    // This branch puts only immediate_result on the intent, with no source, SKU or
                    // back-button settings.
                    intent = new Intent(context, ChristmasPromotionStoreActivity.class);
                    intent.putExtra("immediate_result", true);
                } else {
                    Boolean halloweenStore = FeatureFlags.halloweenStore;
                    Intrinsics.checkNotNullExpressionValue(halloweenStore, "halloweenStore");
                    // Final fallback. The halloweenStore flag chooses between the Halloween
                    // activity and this one, and in both cases the extras below are set.
                    Class clazz = halloweenStore.booleanValue() ? HalloweenPromotionActivity.class : ChristmasPromotionActivity.class;

                    intent = new Intent(context, clazz);
                    intent.putExtra("immediate_result", true);

                    // immediateResultFlag is stored as disable_back, which onBackPressed uses to
                    // ignore the back key.
                    intent.putExtra("disable_back", immediateResultFlag);
                    intent.putExtra("from", from);
                    // Always false from this factory, so finish only opens the task list for
                    // intents that set this extra to true some other way.
                    intent.putExtra("launch_task_list_activity", false);
                    if (highlightSku != null)
                        intent.putExtra("highlight_sku", highlightSku);
                    if (extras != null)
                        intent.putExtras(extras);
                }
            }
            return intent;
        }
    }

    /**
     * The activity is finished first and the task list started afterwards. The new intent copies
     * every extra from this one, including the source and highlight values.
     */
    @Override
    public final void finish() {
        super.finish();
        if (getIntent().getBooleanExtra("launch_task_list_activity", false)) {
            startActivityWithSafeDk(this, PaintingTaskListActivity.Companion.createIntent(this).putExtras(getIntent()));
        }
    }

    @Override
    public final @Nullable String getFromSource() {
        Intent intent = getIntent();
        if (intent != null) {
            return intent.getStringExtra("from");
        }
        return null;
    }

    @Override
    @NotNull
    public final PriceUpdateListener getPriceListener() {
        return priceUpdater;
    }

    /**
     * Inflates the layout, then binds every view field, wires the click listeners, and finally
     * picks the starting plan. The plan must be picked last, because setSelectedPlan dereferences
     * every card, panel and subscribe label and throws if any of them is still unbound. Each
     * lookup is checked, so a view missing from the layout fails here and not later in a click or
     * price callback.
     */
    @Override
    public final void initViews() {
        setContentView(R.layout.activity_christmas_promotion);

        View closeButton = findViewById(R.id.iv_close_btn);
        Intrinsics.checkNotNullExpressionValue(closeButton, "findViewById(R.id.iv_close_btn)");
        ((AppCompatImageView) closeButton).setOnClickListener(new n10(this, 0));

        View topTitleView = findViewById(R.id.tv_top_title);
        Intrinsics.checkNotNullExpressionValue(topTitleView, "findViewById(R.id.tv_top_title)");

        // Assigns the field and a local at once, so the typeface can be set without reading the
        // field back.
        AppCompatTextView tvTopTitle = this.tvTopTitle = (AppCompatTextView) topTitleView;

        tvTopTitle.setTypeface(TypefaceCache.Companion.getTypeface(this, "Exo2-Black.ttf"));
        View title = this.tvTopTitle;
        if (title == null) {
            Intrinsics.throwUninitializedPropertyAccessException("tvTopTitle");
            throw null;
        }
        // post queues the work on the view's message queue, so it runs after initViews returns
        // instead of during setup.
        title.post(new ok3(this, 16));
        View topTitleShadow = findViewById(R.id.tv_top_title_shadow);
        Intrinsics.checkNotNullExpressionValue(topTitleShadow, "findViewById(R.id.tv_top_title_shadow)");
        ((AppCompatTextView) topTitleShadow).setTypeface(TypefaceCache.Companion.getTypeface(this, "Exo2-Black.ttf"));
        Resources resources = getResources();
        Intrinsics.checkNotNullExpressionValue(resources, "resources");
        // These two ids are looked up by name at run time instead of through R. If the layout
        // lacks the name, the check below throws, and nothing catches this at build time.
        View vipContentView = findViewById(ResourceUtil.getIdentifier(resources, "cl_plan_content_vip", "id", getPackageName()));
        Intrinsics.checkNotNullExpressionValue(vipContentView, "findViewById(resources.g\u2026vip\", \"id\", packageName))");
        planContentVip = vipContentView;
        Resources resources1 = getResources();
        Intrinsics.checkNotNullExpressionValue(resources1, "resources");
        View svipContentView = findViewById(ResourceUtil.getIdentifier(resources1, "cl_plan_content_svip", "id", getPackageName()));
        Intrinsics.checkNotNullExpressionValue(svipContentView, "findViewById(resources.g\u2026vip\", \"id\", packageName))");
        planContentSvip = svipContentView;

        View weeklyPlanView = findViewById(R.id.layout_plan_week);
        Intrinsics.checkNotNullExpressionValue(weeklyPlanView, "findViewById(R.id.layout_plan_week)");
        this.weeklyPlan = weeklyPlanView;
        // The three cards reuse the same child ids, such as tv_price_normal. Searching from each
        // card's root instead of the activity keeps weekly, yearly and monthly labels apart.
        View weeklyNormalView = weeklyPlanView.findViewById(R.id.cl_week_normal);
        Intrinsics.checkNotNullExpressionValue(weeklyNormalView, "weeklyPlan.findViewById(R.id.cl_week_normal)");
        weeklyPlanNormal = weeklyNormalView;
        View weeklyPlan1 = this.weeklyPlan;
        if (weeklyPlan1 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("weeklyPlan");
            throw null;
        }
        View weeklySelectedView = weeklyPlan1.findViewById(R.id.cl_week_selected);
        Intrinsics.checkNotNullExpressionValue(weeklySelectedView, "weeklyPlan.findViewById(R.id.cl_week_selected)");
        weeklyPlanSelected = weeklySelectedView;
        View weeklyPlan2 = this.weeklyPlan;
        if (weeklyPlan2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("weeklyPlan");
            throw null;
        }
        View weeklyPriceNormalView = weeklyPlan2.findViewById(R.id.tv_price_normal);
        Intrinsics.checkNotNullExpressionValue(weeklyPriceNormalView, "weeklyPlan.findViewById(R.id.tv_price_normal)");
        tvWeeklyPlanPriceNormal = (AppCompatTextView) weeklyPriceNormalView;
        View weeklyPlan3 = this.weeklyPlan;
        if (weeklyPlan3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("weeklyPlan");
            throw null;
        }
        View weeklyPriceSelectedView = weeklyPlan3.findViewById(R.id.tv_price_selected);
        Intrinsics.checkNotNullExpressionValue(weeklyPriceSelectedView, "weeklyPlan.findViewById(R.id.tv_price_selected)");
        tvWeeklyPlanPriceSelected = (AppCompatTextView) weeklyPriceSelectedView;
        View weeklyPlan4 = this.weeklyPlan;
        if (weeklyPlan4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("weeklyPlan");
            throw null;
        }
        weeklyPlan4.setOnClickListener(new o10(this, 0));
        View yearlyPlanView = findViewById(R.id.layout_plan_year);
        Intrinsics.checkNotNullExpressionValue(yearlyPlanView, "findViewById(R.id.layout_plan_year)");
        this.yearlyPlan = yearlyPlanView;
        View yearlyNormalView = yearlyPlanView.findViewById(R.id.cl_year_normal);
        Intrinsics.checkNotNullExpressionValue(yearlyNormalView, "yearlyPlan.findViewById(R.id.cl_year_normal)");
        yearlyPlanNormal = yearlyNormalView;
        View yearlyPlan1 = this.yearlyPlan;
        if (yearlyPlan1 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("yearlyPlan");
            throw null;
        }
        View yearlySelectedView = yearlyPlan1.findViewById(R.id.cl_year_selected);
        Intrinsics.checkNotNullExpressionValue(yearlySelectedView, "yearlyPlan.findViewById(R.id.cl_year_selected)");
        yearlyPlanSelected = yearlySelectedView;
        View yearlyPlan2 = this.yearlyPlan;
        if (yearlyPlan2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("yearlyPlan");
            throw null;
        }
        View yearlyPriceNormalView = yearlyPlan2.findViewById(R.id.tv_price_normal);
        Intrinsics.checkNotNullExpressionValue(yearlyPriceNormalView, "yearlyPlan.findViewById(R.id.tv_price_normal)");
        tvYearlyPlanPriceNormal = (AppCompatTextView) yearlyPriceNormalView;
        View yearlyPlan3 = this.yearlyPlan;
        if (yearlyPlan3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("yearlyPlan");
            throw null;
        }
        View yearlyPriceSelectedView = yearlyPlan3.findViewById(R.id.tv_price_selected);
        Intrinsics.checkNotNullExpressionValue(yearlyPriceSelectedView, "yearlyPlan.findViewById(R.id.tv_price_selected)");
        tvYearlyPlanPriceSelected = (AppCompatTextView) yearlyPriceSelectedView;
        View yearlyPlan4 = this.yearlyPlan;
        if (yearlyPlan4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("yearlyPlan");
            throw null;
        }
        View yearlyOriginalNormalView = yearlyPlan4.findViewById(R.id.tv_original_price_normal);
        Intrinsics.checkNotNullExpressionValue(yearlyOriginalNormalView, "yearlyPlan.findViewById(\u2026tv_original_price_normal)");
        tvYearlyPlanOriginalPriceNormal = (AppCompatTextView) yearlyOriginalNormalView;
        View yearlyPlan5 = this.yearlyPlan;
        if (yearlyPlan5 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("yearlyPlan");
            throw null;
        }
        View yearlyOriginalSelectedView = yearlyPlan5.findViewById(R.id.tv_original_price_selected);
        Intrinsics.checkNotNullExpressionValue(yearlyOriginalSelectedView, "yearlyPlan.findViewById(\u2026_original_price_selected)");
        tvYearlyPlanOriginalPriceSelected = (AppCompatTextView) yearlyOriginalSelectedView;
        View yearlyPlan6 = this.yearlyPlan;
        if (yearlyPlan6 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("yearlyPlan");
            throw null;
        }
        yearlyPlan6.setOnClickListener(new c55(this, 7));
        // The value 16 is the Paint strike-through flag. It is applied only when the yearly labels
        // hold the original price, not the per-week figure.
        if (!AppConfig.isWeeklyPriceShown()) {
            // Strike through the original yearly price
            TextView originalPriceSelected = tvYearlyPlanOriginalPriceSelected;
            if (originalPriceSelected == null) {
                Intrinsics.throwUninitializedPropertyAccessException("tvYearlyPlanOriginalPriceSelected");
                throw null;
            }
            originalPriceSelected.getPaint().setFlags(16);
            TextView originalPriceNormal = tvYearlyPlanOriginalPriceNormal;
            if (originalPriceNormal == null) {
                Intrinsics.throwUninitializedPropertyAccessException("tvYearlyPlanOriginalPriceNormal");
                throw null;
            }
            originalPriceNormal.getPaint().setFlags(16);
        }
        View monthlyPlanView = findViewById(R.id.layout_plan_month);
        Intrinsics.checkNotNullExpressionValue(monthlyPlanView, "findViewById(R.id.layout_plan_month)");
        this.monthlyPlan = monthlyPlanView;
        View monthlyNormalView = monthlyPlanView.findViewById(R.id.cl_month_normal);
        Intrinsics.checkNotNullExpressionValue(monthlyNormalView, "monthlyPlan.findViewById(R.id.cl_month_normal)");
        monthlyPlanNormal = monthlyNormalView;
        View monthlyPlan1 = this.monthlyPlan;
        if (monthlyPlan1 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("monthlyPlan");
            throw null;
        }
        View monthlySelectedView = monthlyPlan1.findViewById(R.id.cl_month_selected);
        Intrinsics.checkNotNullExpressionValue(monthlySelectedView, "monthlyPlan.findViewById(R.id.cl_month_selected)");
        monthlyPlanSelected = monthlySelectedView;
        View monthlyPlan2 = this.monthlyPlan;
        if (monthlyPlan2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("monthlyPlan");
            throw null;
        }
        View monthlyPriceNormalView = monthlyPlan2.findViewById(R.id.tv_price_normal);
        Intrinsics.checkNotNullExpressionValue(monthlyPriceNormalView, "monthlyPlan.findViewById(R.id.tv_price_normal)");
        tvMonthlyPlanPriceNormal = (AppCompatTextView) monthlyPriceNormalView;
        View monthlyPlan3 = this.monthlyPlan;
        if (monthlyPlan3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("monthlyPlan");
            throw null;
        }
        View monthlyPriceSelectedView = monthlyPlan3.findViewById(R.id.tv_price_selected);
        Intrinsics.checkNotNullExpressionValue(monthlyPriceSelectedView, "monthlyPlan.findViewById(R.id.tv_price_selected)");
        tvMonthlyPlanPriceSelected = (AppCompatTextView) monthlyPriceSelectedView;
        // This condition mirrors the yearly one: the monthly original-price labels exist only in
        // weekly-price mode, and otherwise they stay null.
        if (AppConfig.isWeeklyPriceShown()) {
            View monthlyPlan4 = this.monthlyPlan;
            if (monthlyPlan4 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("monthlyPlan");
                throw null;
            }
            tvMonthlyPlanOriginalPriceNormal = (AppCompatTextView) monthlyPlan4.findViewById(R.id.tv_original_price_normal);
            View monthlyPlan5 = this.monthlyPlan;
            if (monthlyPlan5 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("monthlyPlan");
                throw null;
            }
            tvMonthlyPlanOriginalPriceSelected = (AppCompatTextView) monthlyPlan5.findViewById(R.id.tv_original_price_selected);
        }
        View monthlyPlan6 = this.monthlyPlan;
        if (monthlyPlan6 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("monthlyPlan");
            throw null;
        }
        monthlyPlan6.setOnClickListener(new f55(this, 5));
        View subscribeButton = findViewById(R.id.cl_subscribe_button);
        Intrinsics.checkNotNullExpressionValue(subscribeButton, "findViewById(R.id.cl_subscribe_button)");
        ((ShimmerFrameLayout) subscribeButton).setOnClickListener(new n10(this, 1));
        View subscribeButtonText = findViewById(R.id.tv_subscribe_button_text);
        Intrinsics.checkNotNullExpressionValue(subscribeButtonText, "findViewById(R.id.tv_subscribe_button_text)");
        tvSubscribeBtnText = (AppCompatTextView) subscribeButtonText;
        View subscribeDescription = findViewById(R.id.iv_subscribe_description);
        Intrinsics.checkNotNullExpressionValue(subscribeDescription, "findViewById(R.id.iv_subscribe_description)");
        tvSubscribeBtnDescription = (AppCompatTextView) subscribeDescription;
        View renewalDescription = findViewById(R.id.iv_subscribe_renewal_description);
        Intrinsics.checkNotNullExpressionValue(renewalDescription, "findViewById(R.id.iv_sub\u2026ribe_renewal_description)");
        tvSubscribeRenewalDescription = (AppCompatTextView) renewalDescription;
        TextView subscribeDescriptionText = tvSubscribeBtnDescription;
        if (subscribeDescriptionText == null) {
            Intrinsics.throwUninitializedPropertyAccessException("tvSubscribeBtnDescription");
            throw null;
        }
        // Initial text with a fixed amount. It stays until onPricesLoaded handles the yearly SKU
        // and rewrites it with the loaded price.
        subscribeDescriptionText.setText(getString(R.string.christmas_promotion_store_btn_subscribe_description, "$59.99"));
        View termsOfService = findViewById(R.id.tv_terms_of_service);
        Intrinsics.checkNotNullExpressionValue(termsOfService, "findViewById(R.id.tv_terms_of_service)");
        ((AppCompatTextView) termsOfService).setOnClickListener(new pd4(this, 7));
        View privacyPolicy = findViewById(R.id.tv_privacy_policy);
        Intrinsics.checkNotNullExpressionValue(privacyPolicy, "findViewById(R.id.tv_privacy_policy)");
        ((AppCompatTextView) privacyPolicy).setOnClickListener(new o10(this, 1));
        // The highlight_sku extra picks the first plan. Only the exact weekly or monthly SKU
        // strings select those plans. Anything else, or an absent extra, selects YEARLY; for
        // example "12.99usd_month" gives MONTHLY and "abc" gives YEARLY.
        String stringExtra = getIntent().getStringExtra("highlight_sku");
        if (stringExtra != null) {
            // The hash only narrows the choice, and equals confirms the match, so a string that
            // merely shares a hash falls back to YEARLY.
            switch (stringExtra.hashCode()) {
                case -1506692057:
                    if (stringExtra.equals("4.99usd_week")) {
                        setSelectedPlan(SubscriptionPlan.WEEKLY);
                    } else {
                        setSelectedPlan(SubscriptionPlan.YEARLY);
                    }
                    break;
                case -111918205:
                    // This case selects YEARLY without comparing the string. Since every unmatched
                    // path also selects YEARLY, the result is the same either way.
                    setSelectedPlan(SubscriptionPlan.YEARLY);
                    break;
                case 2112495386:
                    if (stringExtra.equals("12.99usd_month")) {
                        setSelectedPlan(SubscriptionPlan.MONTHLY);
                    } else {
                        setSelectedPlan(SubscriptionPlan.YEARLY);
                    }
                    break;
                default:
                    setSelectedPlan(SubscriptionPlan.YEARLY);
                    break;
            }
        } else {
            setSelectedPlan(SubscriptionPlan.YEARLY);
        }
        // Stores the time this screen was set up under a preference key, then reports the
        // shared-preference change through DataSyncUtils.
        PrefsUtils.putLong(System.currentTimeMillis(), this, "prefLastChristmasPromotionTimestamp");
        DataSyncUtils.notifyDataChanged(this, "type_shared_preference");
    }

    @Override
    public final void onBackPressed() {
        // When disable_back is true the back key does nothing. With the extra absent it defaults
        // to false, and normal back handling runs.
        if (!getIntent().getBooleanExtra("disable_back", false)) {
            super.onBackPressed();
        }
    }

    @Override
    public final void onSelectionChanged(int i) {
    }

    /**
     * Applies a plan to the screen. The chosen card shows its selected layer and the other two
     * cards show their normal layer. The vip or svip panel and the subscribe texts are switched to
     * match. It reads every bound view, so it may only run after initViews. If any view is unbound
     * it throws before selectedPlan is updated.
     */
    public final void setSelectedPlan(SubscriptionPlan plan) {
        switch (plan) {
            case WEEKLY:
                View weeklyPlanNormal = this.weeklyPlanNormal;
                if (weeklyPlanNormal == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("weeklyPlanNormal");
                    throw null;
                }
                weeklyPlanNormal.setVisibility(View.INVISIBLE);
                View weeklyPlanSelected = this.weeklyPlanSelected;
                if (weeklyPlanSelected == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("weeklyPlanSelected");
                    throw null;
                }
                weeklyPlanSelected.setVisibility(View.VISIBLE);
                View yearlyPlanNormal = this.yearlyPlanNormal;
                if (yearlyPlanNormal == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("yearlyPlanNormal");
                    throw null;
                }
                yearlyPlanNormal.setVisibility(View.VISIBLE);
                View yearlyPlanSelected = this.yearlyPlanSelected;
                if (yearlyPlanSelected == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("yearlyPlanSelected");
                    throw null;
                }
                yearlyPlanSelected.setVisibility(View.INVISIBLE);
                View monthlyPlanNormal = this.monthlyPlanNormal;
                if (monthlyPlanNormal == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("monthlyPlanNormal");
                    throw null;
                }
                monthlyPlanNormal.setVisibility(View.VISIBLE);
                View monthlyPlanSelected = this.monthlyPlanSelected;
                if (monthlyPlanSelected == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("monthlyPlanSelected");
                    throw null;
                }
                monthlyPlanSelected.setVisibility(View.INVISIBLE);
                View subscribeDescription = tvSubscribeBtnDescription;
                if (subscribeDescription == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("tvSubscribeBtnDescription");
                    throw null;
                }
                // GONE removes the description from the layout entirely, while the cards and
                // panels use INVISIBLE and keep their space, so they do not shift when the
                // selection changes.
                subscribeDescription.setVisibility(View.GONE);
                View vipContent = planContentVip;
                if (vipContent == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("planContentVip");
                    throw null;
                }
                vipContent.setVisibility(0);
                View svipContent = planContentSvip;
                if (svipContent == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("planContentSvip");
                    throw null;
                }
                svipContent.setVisibility(View.INVISIBLE);
                TextView subscribeText = tvSubscribeBtnText;
                if (subscribeText == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("tvSubscribeBtnText");
                    throw null;
                }
                // Weekly and monthly share this button text and differ only in the renewal note
                // below.
                subscribeText.setText(getString(R.string.christmas_promotion_btn_subscribe));
                TextView renewalDescription = tvSubscribeRenewalDescription;
                if (renewalDescription == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("tvSubscribeRenewalDescription");
                    throw null;
                }
                renewalDescription.setText(R.string.promotion_store_subscribe_button_description_weekly);
                break;

            case YEARLY:
                View weeklyPlanNormal1 = this.weeklyPlanNormal;
                if (weeklyPlanNormal1 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("weeklyPlanNormal");
                    throw null;
                }
                weeklyPlanNormal1.setVisibility(View.VISIBLE);
                View weeklyPlanSelected1 = this.weeklyPlanSelected;
                if (weeklyPlanSelected1 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("weeklyPlanSelected");
                    throw null;
                }
                weeklyPlanSelected1.setVisibility(View.INVISIBLE);
                View yearlyPlanNormal1 = this.yearlyPlanNormal;
                if (yearlyPlanNormal1 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("yearlyPlanNormal");
                    throw null;
                }
                yearlyPlanNormal1.setVisibility(View.INVISIBLE);
                View yearlyPlanSelected1 = this.yearlyPlanSelected;
                if (yearlyPlanSelected1 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("yearlyPlanSelected");
                    throw null;
                }
                yearlyPlanSelected1.setVisibility(View.VISIBLE);
                View monthlyPlanNormal1 = this.monthlyPlanNormal;
                if (monthlyPlanNormal1 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("monthlyPlanNormal");
                    throw null;
                }
                monthlyPlanNormal1.setVisibility(View.VISIBLE);
                View monthlyPlanSelected1 = this.monthlyPlanSelected;
                if (monthlyPlanSelected1 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("monthlyPlanSelected");
                    throw null;
                }
                monthlyPlanSelected1.setVisibility(View.INVISIBLE);
                View subscribeDescription1 = tvSubscribeBtnDescription;
                if (subscribeDescription1 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("tvSubscribeBtnDescription");
                    throw null;
                }
                // Yearly is the only plan that shows the description line, which holds the yearly
                // price once onPricesLoaded has run.
                subscribeDescription1.setVisibility(View.VISIBLE);
                View vipContent1 = this.planContentVip;
                if (vipContent1 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("planContentVip");
                    throw null;
                }
                vipContent1.setVisibility(View.INVISIBLE);
                View svipContent1 = this.planContentSvip;
                if (svipContent1 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("planContentSvip");
                    throw null;
                }
                svipContent1.setVisibility(View.VISIBLE);
                TextView subscribeText1 = tvSubscribeBtnText;
                if (subscribeText1 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("tvSubscribeBtnText");
                    throw null;
                }
                // Yearly has its own button text, paired with the svip panel shown just above.
                subscribeText1.setText(getString(R.string.christmas_promotion_store_btn_subscribe_year));
                TextView renewalDescription1 = tvSubscribeRenewalDescription;
                if (renewalDescription1 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("tvSubscribeRenewalDescription");
                    throw null;
                }
                renewalDescription1.setText(R.string.promotion_store_subscribe_button_description_yearly);
                break;

            case MONTHLY:
                View weeklyPlanNormal2 = this.weeklyPlanNormal;
                if (weeklyPlanNormal2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("weeklyPlanNormal");
                    throw null;
                }
                weeklyPlanNormal2.setVisibility(View.VISIBLE);
                View weeklyPlanSelected2 = this.weeklyPlanSelected;
                if (weeklyPlanSelected2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("weeklyPlanSelected");
                    throw null;
                }
                weeklyPlanSelected2.setVisibility(View.INVISIBLE);
                View yearlyPlanNormal2 = this.yearlyPlanNormal;
                if (yearlyPlanNormal2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("yearlyPlanNormal");
                    throw null;
                }
                yearlyPlanNormal2.setVisibility(View.VISIBLE);
                View yearlyPlanSelected2 = this.yearlyPlanSelected;
                if (yearlyPlanSelected2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("yearlyPlanSelected");
                    throw null;
                }
                yearlyPlanSelected2.setVisibility(View.INVISIBLE);
                View monthlyPlanNormal2 = this.monthlyPlanNormal;
                if (monthlyPlanNormal2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("monthlyPlanNormal");
                    throw null;
                }
                monthlyPlanNormal2.setVisibility(View.INVISIBLE);
                View monthlyPlanSelected2 = this.monthlyPlanSelected;
                if (monthlyPlanSelected2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("monthlyPlanSelected");
                    throw null;
                }
                monthlyPlanSelected2.setVisibility(View.VISIBLE);
                View subscribeDescription2 = tvSubscribeBtnDescription;
                if (subscribeDescription2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("tvSubscribeBtnDescription");
                    throw null;
                }
                subscribeDescription2.setVisibility(View.GONE);
                View vipContent2 = this.planContentVip;
                if (vipContent2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("planContentVip");
                    throw null;
                }
                // Monthly uses the same panel arrangement as weekly: vip visible and svip
                // invisible.
                vipContent2.setVisibility(View.VISIBLE);
                View svipContent2 = this.planContentSvip;
                if (svipContent2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("planContentSvip");
                    throw null;
                }
                svipContent2.setVisibility(View.INVISIBLE);
                TextView subscribeText2 = tvSubscribeBtnText;
                if (subscribeText2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("tvSubscribeBtnText");
                    throw null;
                }
                subscribeText2.setText(getString(R.string.christmas_promotion_btn_subscribe));
                TextView renewalDescription2 = tvSubscribeRenewalDescription;
                if (renewalDescription2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("tvSubscribeRenewalDescription");
                    throw null;
                }
                renewalDescription2.setText(R.string.promotion_store_subscribe_button_description_monthly);
                break;
        }

        // Each card is asked to lay out again after its layers and the description change
        // visibility, so sizes follow the new state.
        View weeklyPlanView = this.weeklyPlan;
        if (weeklyPlanView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("weeklyPlan");
            throw null;
        }
        weeklyPlanView.requestLayout();

        View yearlyPlanView = this.yearlyPlan;
        if (yearlyPlanView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("yearlyPlan");
            throw null;
        }
        yearlyPlanView.requestLayout();

        View monthlyPlanView = this.monthlyPlan;
        if (monthlyPlanView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("monthlyPlan");
            throw null;
        }
        monthlyPlanView.requestLayout();

        // Written only after every view update succeeded, so the field always matches what is on
        // screen.
        selectedPlan = plan;
    }

    /**
     * Starts an activity after logging the call and passing the intent to the brand-safety
     * ad-click check. A null intent is ignored, and nothing is started or checked.
     */
    public static void startActivityWithSafeDk(Context context, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        BrandSafetyUtils.detectAdClick(intent, "bolts");
        context.startActivity(intent);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Each touch is reported to the analytics helper before normal dispatch, and the result of
        // super is returned unchanged.
        DetectTouchUtils.activityOnTouch("bolts", event);
        return super.dispatchTouchEvent(event);
    }

    @NotNull
    public final PriceUpdateListener priceUpdater = new PriceUpdateListener() {

        @Override
        public final void onPricesLoaded(@NotNull HashMap<String, SkuDetail> map) {
            Intrinsics.checkNotNullParameter(map, "map");
            ChristmasPromotionActivity activity = ChristmasPromotionActivity.this;
            // Entries are handled one by one, and keys other than the three known SKUs are passed
            // over. Each SKU writes its own labels, so the map's iteration order does not change
            // the result.
            for (Map.Entry<String, SkuDetail> entry : map.entrySet()) {
                String key = entry.getKey();
                SkuDetail value = entry.getValue();
                Float f = null;
                switch (key.hashCode()) {
                    case -1506692057:
                        // The hash case is confirmed with equals. A non-matching key moves
                        // straight to the next entry.
                        if (key.equals("4.99usd_week")) {
                            AppCompatTextView weeklyPriceNormal = activity.tvWeeklyPlanPriceNormal;
                            if (weeklyPriceNormal != null) {
                                weeklyPriceNormal.setText(value.getPrice());
                                AppCompatTextView weeklyPriceSelected = activity.tvWeeklyPlanPriceSelected;
                                if (weeklyPriceSelected != null) {
                                    weeklyPriceSelected.setText(value.getPrice());
                                    break;
                                }
                                Intrinsics.throwUninitializedPropertyAccessException("tvWeeklyPlanPriceSelected");
                                throw null;
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("tvWeeklyPlanPriceNormal");
                                throw null;
                            }
                        } else {
                            continue;
                        }
                    case -111918205:
                        if (key.equals("89.99usd_year")) {
                            AppCompatTextView yearlyPriceNormal = activity.tvYearlyPlanPriceNormal;
                            if (yearlyPriceNormal != null) {
                                yearlyPriceNormal.setText(value.getPrice());
                                AppCompatTextView yearlyPriceSelected = activity.tvYearlyPlanPriceSelected;
                                if (yearlyPriceSelected == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("tvYearlyPlanPriceSelected");
                                    throw null;
                                }
                                // The selected-layer label gets the same formatted price as the
                                // normal one.
                                yearlyPriceSelected.setText(value.getPrice());
                                // Either the yearly price split over 52 weeks or the original price
                                Long yearlyMicros = value.getPriceAmountMicros();
                                // Worked example in weekly-price mode: a priceAmountMicros of
                                // 52,000,000 gives 52.0, divided by 52 gives 1.0, and "%.2f"
                                // formats it as "1.00". With symbol "$" the text is "$1.00"
                                // followed by the weekly string. Null micros print as "null".
                                // Otherwise PriceFormatter builds the original price from the
                                // currency symbol.
                                String originalPrice = AppConfig.isWeeklyPriceShown() ? String.format("%s%.2f%s", value.getCurrencySymbol(), yearlyMicros != null ? Float.valueOf(yearlyMicros / 1000000.0f / 52.0f) : null, activity.getString(R.string.weekly)) : BasePromotionStoreActivity.PriceFormatter.formatOriginalPrice(activity, value.getCurrencySymbol());
                                AppCompatTextView yearlyOriginalNormal = activity.tvYearlyPlanOriginalPriceNormal;
                                if (yearlyOriginalNormal != null) {
                                    yearlyOriginalNormal.setText(originalPrice);
                                    AppCompatTextView yearlyOriginalSelected = activity.tvYearlyPlanOriginalPriceSelected;
                                    if (yearlyOriginalSelected != null) {
                                        yearlyOriginalSelected.setText(originalPrice);
                                        AppCompatTextView subscribeDescription = activity.tvSubscribeBtnDescription;
                                        if (subscribeDescription != null) {
                                            // The line under the subscribe button is rewritten
                                            // with the loaded yearly price. No other key changes
                                            // it.
                                            subscribeDescription.setText(activity.getString(R.string.christmas_promotion_store_btn_subscribe_description, value.getPrice()));
                                            break;
                                        }
                                        Intrinsics.throwUninitializedPropertyAccessException("tvSubscribeBtnDescription");
                                        throw null;
                                    }
                                    Intrinsics.throwUninitializedPropertyAccessException("tvYearlyPlanOriginalPriceSelected");
                                    throw null;
                                }
                                Intrinsics.throwUninitializedPropertyAccessException("tvYearlyPlanOriginalPriceNormal");
                                throw null;
                            }
                            Intrinsics.throwUninitializedPropertyAccessException("tvYearlyPlanPriceNormal");
                            throw null;
                        } else {
                            continue;
                        }
                    case 2112495386:
                        // A key that only shares the hash fails equals and breaks out to the next
                        // entry.
                        if (!key.equals("12.99usd_month")) {
                            break;
                        } else {
                            AppCompatTextView monthlyPriceNormal = activity.tvMonthlyPlanPriceNormal;
                            if (monthlyPriceNormal != null) {
                                monthlyPriceNormal.setText(value.getPrice());
                                AppCompatTextView monthlyPriceSelected = activity.tvMonthlyPlanPriceSelected;
                                if (monthlyPriceSelected != null) {
                                    monthlyPriceSelected.setText(value.getPrice());
                                    // The per-week monthly figure is computed only in weekly-price
                                    // mode, the same mode in which initViews bound the two labels
                                    // that receive it.
                                    if (AppConfig.isWeeklyPriceShown()) {
                                        // Monthly price split over 4 weeks
                                        Object[] args = new Object[3];
                                        args[0] = value.getCurrencySymbol();
                                        Long monthlyMicros = value.getPriceAmountMicros();
                                        if (monthlyMicros != null) {
                                            // Worked example: 12,000,000 micros gives 12.0,
                                            // divided by 4 gives 3.0, formatted as "3.00". Null
                                            // micros leave f null, and the text then shows "null"
                                            // in its place.
                                            f = Float.valueOf(monthlyMicros / 1000000.0f);
                                            f /= 4.0f;
                                        }
                                        args[1] = f;
                                        args[2] = activity.getString(R.string.weekly);
                                        String weeklyPrice = String.format("%s%.2f%s", args);
                                        AppCompatTextView monthlyOriginalNormal = activity.tvMonthlyPlanOriginalPriceNormal;
                                        // No exception here: these labels may be unbound, and a
                                        // null one is simply skipped.
                                        if (monthlyOriginalNormal != null) {
                                            monthlyOriginalNormal.setText(weeklyPrice);
                                        }
                                        AppCompatTextView monthlyOriginalSelected = activity.tvMonthlyPlanOriginalPriceSelected;
                                        if (monthlyOriginalSelected != null) {
                                            monthlyOriginalSelected.setText(weeklyPrice);
                                            break;
                                        }
                                    }
                                } else {
                                    Intrinsics.throwUninitializedPropertyAccessException("tvMonthlyPlanPriceSelected");
                                    throw null;
                                }
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("tvMonthlyPlanPriceNormal");
                                throw null;
                            }
                        }
                        break;
                }
            }
        }
    };

    @Override
    @NotNull
    public final String getPageName() {
        // Fixed page name returned for this screen, the same whichever plan is selected.
        return "ChristmasPage";
    }
}
