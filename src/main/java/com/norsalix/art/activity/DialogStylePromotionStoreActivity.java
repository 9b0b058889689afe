/*
 * Shows a dialog-styled store that offers a weekly subscription, 12-hint, 50-hint and
 * unlimited-hint packs, a hint-for-ad option and ad removal, and fills in prices as they load.
 * initViews looks up every view by resource name into nullable fields. It then binds the plan rows
 * through setupPlanView and attaches click listeners. priceListener, exposed through
 * getPriceListener, writes each loaded price into its matching label. Every use of a looked-up
 * view is null-guarded, so a view absent from the layout, or prices arriving before initViews,
 * only leaves a label blank or a row unwired. Intent extras control back handling and whether
 * finish opens the painting task list, and touches and starts pass through SafeDK hooks.
 */
package com.norsalix.art.activity;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.coloring.pages.color.games.by.number.R;
import com.ixvonix.lib.ActivityClickListener;
import com.ixvonix.lib.LinkClickListener;
import com.ixvonix.lib.HintSkus;
import com.ixvonix.lib.ProductConfig;
import com.ixvonix.lib.SkuDetail;
import com.ixvonix.lib.ClickActionListener;
import com.ixvonix.lib.ResourceUtil;
import com.ixvonix.lib.StoreCloseListener;
import com.safedk.android.analytics.brandsafety.BrandSafetyUtils;
import com.safedk.android.analytics.brandsafety.DetectTouchUtils;
import com.safedk.android.utils.Logger;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class DialogStylePromotionStoreActivity extends BasePromotionStoreActivity {
    public static final int DEFAULT_CODE = 0;
    /**
     * These view fields all start null and are filled only by initViews.
     */
    @Nullable
    public AppCompatTextView hints50Price;
    @Nullable
    public AppCompatTextView unlimitedHintsPrice;
    @Nullable
    public AppCompatTextView removeAdPrice;
    @Nullable
    public AppCompatImageView closeButton;
    @Nullable
    public AppCompatTextView termsOfServiceText;
    @Nullable
    public AppCompatTextView privacyPolicyText;
    @Nullable
    public ConstraintLayout subscriptionLayout;
    @Nullable
    public ConstraintLayout hints12Layout;
    @Nullable
    public ConstraintLayout hints50Layout;
    @Nullable
    public ConstraintLayout unlimitedHintLayout;
    @Nullable
    public ConstraintLayout hintByAdLayout;
    @Nullable
    public ConstraintLayout removeAdsLayout;
    @Nullable
    public AppCompatTextView weekSubscriptionPrice;
    @Nullable
    public AppCompatTextView hints12Price;
    /**
     * Created with the instance, so it can receive prices before any view exists; the null checks
     * below then skip the write.
     */
    @NotNull
    public final PriceUpdateListener priceListener = new PriceUpdateListener() {

        @Override
        public final void onPricesLoaded(@NotNull HashMap<String, SkuDetail> map) {
            Intrinsics.checkNotNullParameter(map, "map");
            Iterator iterator = map.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry entry = (Map.Entry) iterator.next();
                Object key = entry.getKey();
                SkuDetail priceInfo = (SkuDetail) entry.getValue();
                // Keys are tested in a fixed order: weekly, 12 hints, 50 hints, the unlimited-hint
                // SKUs, then ad removal, and a key matching none of them is ignored.
                if (Intrinsics.areEqual(key, "4.99usd_week")) {
                    AppCompatTextView appCompatTextView = weekSubscriptionPrice;
                    if (appCompatTextView != null) {
                        // Only the weekly price is wrapped in the price_per_week template; the
                        // pack and ad-removal labels show the raw price text.
                        appCompatTextView.setText(getString(R.string.price_per_week, priceInfo.getPrice()));
                    }
                } else if (Intrinsics.areEqual(key, "1.99usd_12hints")) {
                    AppCompatTextView appCompatTextView2 = hints12Price;
                    if (appCompatTextView2 != null) {
                        appCompatTextView2.setText(priceInfo.getPrice());
                    }
                } else if (Intrinsics.areEqual(key, "5.99usd_50hints")) {
                    AppCompatTextView appCompatTextView3 = hints50Price;
                    if (appCompatTextView3 != null) {
                        appCompatTextView3.setText(priceInfo.getPrice());
                    }
                } else {
                    // Any of the unlimited-hint products shares the same price label.
                    boolean z = true;
                    // String switch on hashCode confirmed by equals: z stays true only for the
                    // three listed unlimited-hint SKUs, and any other key, a hash collision
                    // included, sets it false.
                    switch (((String) key).hashCode()) {
                        case -1804807147:
                            if (!key.equals("4.99usd_unlimitedhint")) {
                                z = false;
                                break;
                            }
                            break;
                        case -1714793447:
                            if (key.equals("9.99usd_unlimitedhints")) {
                                break;
                            }
                            z = false;
                            break;
                        case 1923609695:
                            if (key.equals("3.99usd_unlimitedhints")) {
                                break;
                            }
                            z = false;
                            break;
                        default:
                            z = false;
                            break;
                    }
                    // For example "6.99usd_unlimitedhints_xmas" matches none of the three switch
                    // strings, so z is false after the switch and this check makes it true. The
                    // current HintSkus unlimited SKU is accepted here as well.
                    if (!z) {
                        z = Intrinsics.areEqual(key, "6.99usd_unlimitedhints_xmas") || Intrinsics.areEqual(key, HintSkus.INSTANCE.getUnlimitedHintsSku());
                    }
                    if (z) {
                        AppCompatTextView appCompatTextView4 = unlimitedHintsPrice;
                        if (appCompatTextView4 != null) {
                            appCompatTextView4.setText(priceInfo.getPrice());
                        }
                    } else if (Intrinsics.areEqual(key, ProductConfig.INSTANCE.getRemoveAdsSku())) {
                        AppCompatTextView appCompatTextView5 = removeAdPrice;
                        if (appCompatTextView5 != null) {
                            appCompatTextView5.setText(priceInfo.getPrice());
                        }
                    }
                }
            }
        }
    };

    @Override
    @NotNull
    public final PriceUpdateListener getPriceListener() {
        return priceListener;
    }

    @Override
    @Nullable
    public final String getFromSource() {
        Intent intent = getIntent();
        if (intent != null) {
            return intent.getStringExtra("from");
        }
        return null;
    }

    @Override
    public final void finish() {
        // Finishes first and then, if "launch_task_list_activity" is true, starts the task list
        // with all of this intent's extras. No fade is set here; onPause clears the transition
        // instead.
        super.finish();
        if (getIntent().getBooleanExtra("launch_task_list_activity", false)) {
            startActivitySafely(this, PaintingTaskListActivity.Companion.createIntent(this).putExtras(getIntent()));
        }
    }

    @Override
    public final void initViews() {
        // Ids below are resolved by name at runtime through ResourceUtil.getIdentifier with this
        // app's package, not through compiled R.id constants.
        setContentView(R.layout.activity_dialog_style_promotion_store);
        Resources resources = getResources();
        Intrinsics.checkNotNullExpressionValue(resources, "resources");
        // Each lookup fetches Resources again and checks it for null. The cast is unchecked, so a
        // view of another class under that name would throw ClassCastException.
        this.subscriptionLayout = (ConstraintLayout) findViewById(ResourceUtil.getIdentifier(resources, "cl_subscription", "id", getPackageName()));
        Resources resources2 = getResources();
        Intrinsics.checkNotNullExpressionValue(resources2, "resources");
        this.hints12Layout = (ConstraintLayout) findViewById(ResourceUtil.getIdentifier(resources2, "cl_12_hint", "id", getPackageName()));
        Resources resources3 = getResources();
        Intrinsics.checkNotNullExpressionValue(resources3, "resources");
        this.hints50Layout = (ConstraintLayout) findViewById(ResourceUtil.getIdentifier(resources3, "cl_50_hint", "id", getPackageName()));
        Resources resources4 = getResources();
        Intrinsics.checkNotNullExpressionValue(resources4, "resources");
        this.unlimitedHintLayout = (ConstraintLayout) findViewById(ResourceUtil.getIdentifier(resources4, "cl_unlimited_hint", "id", getPackageName()));
        Resources resources5 = getResources();
        Intrinsics.checkNotNullExpressionValue(resources5, "resources");
        hintByAdLayout = (ConstraintLayout) findViewById(ResourceUtil.getIdentifier(resources5, "cl_hint_by_ad", "id", getPackageName()));
        Resources resources6 = getResources();
        Intrinsics.checkNotNullExpressionValue(resources6, "resources");
        this.removeAdsLayout = (ConstraintLayout) findViewById(ResourceUtil.getIdentifier(resources6, "cl_remove_ads", "id", getPackageName()));
        Resources resources7 = getResources();
        Intrinsics.checkNotNullExpressionValue(resources7, "resources");
        weekSubscriptionPrice = (AppCompatTextView) findViewById(ResourceUtil.getIdentifier(resources7, "tv_week_subscription_price", "id", getPackageName()));
        Resources resources8 = getResources();
        Intrinsics.checkNotNullExpressionValue(resources8, "resources");
        hints12Price = (AppCompatTextView) findViewById(ResourceUtil.getIdentifier(resources8, "tv_12_hints_price", "id", getPackageName()));
        Resources resources9 = getResources();
        Intrinsics.checkNotNullExpressionValue(resources9, "resources");
        hints50Price = (AppCompatTextView) findViewById(ResourceUtil.getIdentifier(resources9, "tv_50_hints_price", "id", getPackageName()));
        Resources resources10 = getResources();
        Intrinsics.checkNotNullExpressionValue(resources10, "resources");
        unlimitedHintsPrice = (AppCompatTextView) findViewById(ResourceUtil.getIdentifier(resources10, "tv_unlimited_hints_price", "id", getPackageName()));
        Resources resources11 = getResources();
        Intrinsics.checkNotNullExpressionValue(resources11, "resources");
        removeAdPrice = (AppCompatTextView) findViewById(ResourceUtil.getIdentifier(resources11, "tv_remove_ad_price", "id", getPackageName()));
        Resources resources12 = getResources();
        Intrinsics.checkNotNullExpressionValue(resources12, "resources");
        closeButton = (AppCompatImageView) findViewById(ResourceUtil.getIdentifier(resources12, "iv_close_btn", "id", getPackageName()));
        Resources resources13 = getResources();
        Intrinsics.checkNotNullExpressionValue(resources13, "resources");
        termsOfServiceText = (AppCompatTextView) findViewById(ResourceUtil.getIdentifier(resources13, "tv_terms_of_service", "id", getPackageName()));
        Resources resources14 = getResources();
        Intrinsics.checkNotNullExpressionValue(resources14, "resources");
        privacyPolicyText = (AppCompatTextView) findViewById(ResourceUtil.getIdentifier(resources14, "tv_private_policy", "id", getPackageName()));
        // Listeners and plan bindings are attached only after all lookups, and each one only when
        // its view was found.
        View view = closeButton;
        if (view != null) {
            view.setOnClickListener(new StoreCloseListener(this, 8));
        }
        ConstraintLayout constraintLayout = subscriptionLayout;
        if (constraintLayout != null) {
            // The weekly row is bound as a "subs" product and the hint packs as "inapp" products,
            // using the same keys that priceListener reads.
            setupPlanView(constraintLayout, "4.99usd_week", "subs", null);
        }
        ConstraintLayout constraintLayout2 = hints12Layout;
        if (constraintLayout2 != null) {
            setupPlanView(constraintLayout2, "1.99usd_12hints", "inapp", null);
        }
        ConstraintLayout constraintLayout3 = hints50Layout;
        if (constraintLayout3 != null) {
            setupPlanView(constraintLayout3, "5.99usd_50hints", "inapp", null);
        }
        ConstraintLayout constraintLayout4 = unlimitedHintLayout;
        if (constraintLayout4 != null) {
            // Uses HintSkus' current unlimited-hint SKU, which priceListener also accepts, so this
            // row's price shows in unlimitedHintsPrice.
            setupPlanView(constraintLayout4, HintSkus.INSTANCE.getUnlimitedHintsSku(), "inapp", null);
        }
        ConstraintLayout constraintLayout5 = hintByAdLayout;
        if (constraintLayout5 != null) {
            // The hint-by-ad row is bound with no product id and no product type.
            setupPlanView(constraintLayout5, (String) null, (String) null, null);
        }
        View view2 = removeAdsLayout;
        if (view2 != null) {
            // Ad removal is wired through a click listener rather than setupPlanView, though its
            // price label is still filled by priceListener.
            view2.setOnClickListener(new ClickActionListener(this, 12));
        }
        View view3 = termsOfServiceText;
        if (view3 != null) {
            view3.setOnClickListener(new ActivityClickListener(this, 10));
        }
        View view4 = privacyPolicyText;
        if (view4 != null) {
            view4.setOnClickListener(new LinkClickListener(this, 8));
        }
    }

    @Override
    public final void onBackPressed() {
        // Back is swallowed only when "disable_back" is true; a missing extra counts as false.
        if (!getIntent().getBooleanExtra("disable_back", false)) {
            super.onBackPressed();
        }
    }

    @Override
    public final void onSelectionChanged(int i) {
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Passing 0 for both resources turns off the enter and exit animations of the transition
        // that is pausing this activity.
        overridePendingTransition(0, 0);
    }

    // Starts the activity through SafeDK's ad-click detection.
    public static void startActivitySafely(Context context, Intent intent) {
        // Logs on every call; a null intent returns before ad-click detection and starts nothing.
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        BrandSafetyUtils.detectAdClick(intent, "bolts");
        context.startActivity(intent);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent me) {
        // Each touch goes to SafeDK before normal dispatch, whose result is returned as is.
        DetectTouchUtils.activityOnTouch("bolts", me);
        return super.dispatchTouchEvent(me);
    }

    @Override
    @NotNull
    public final String getPageName() {
        // Returns the same page name as DialogStylePromotionActivity.
        return "ChristmasPage";
    }
}
