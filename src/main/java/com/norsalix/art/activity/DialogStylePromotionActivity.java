/*
 * Shows a dialog-styled subscription promotion whose single button text is filled in from loaded
 * store prices. The constructor fixes the plan and builds priceListener, which is exposed through
 * getPriceListener. initViews inflates the layout and caches the two text views that the listener
 * and a deferred runnable use. It also wires the close and subscribe buttons and records in shared
 * preferences that the promotion was shown. Intent extras steer the rest: "from" is read by
 * getFromSource, "disable_back" blocks the back key, and "launch_task_list_activity" makes finish
 * open the painting task list with the same extras, while touches and activity starts pass through
 * SafeDK hooks.
 */
package com.norsalix.art.activity;

import android.content.Context;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.coloring.pages.color.games.by.number.R;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.ixvonix.lib.ActivityClickListener;
import com.ixvonix.lib.SubscriptionPlan;
import com.ixvonix.lib.PostRunnable;
import com.ixvonix.lib.ProductConfig;
import com.ixvonix.lib.ClickListener;
import com.ixvonix.lib.TypefaceCache;
import com.ixvonix.lib.SkuDetail;
import com.ixvonix.lib.PrefsUtils;
import com.ixvonix.lib.DataSyncUtils;
import com.safedk.android.analytics.brandsafety.BrandSafetyUtils;
import com.safedk.android.analytics.brandsafety.DetectTouchUtils;
import com.safedk.android.utils.Logger;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class DialogStylePromotionActivity extends BasePromotionStoreActivity {


    public static final int DEFAULT_CODE = 0;

    /**
     * Assigned in initViews and null until then.
     */
    public AppCompatTextView tvTopTitle;
    /**
     * Assigned in initViews and written by priceListener when the yearly discount price arrives.
     */
    public AppCompatTextView tvSubscribeBtnText;
    @NotNull
    public final SubscriptionPlan subscriptionType;
    @NotNull
    public final PriceUpdateListener priceListener;

    public DialogStylePromotionActivity() {
        // Chosen once at construction: if ProductConfig's current SKU is exactly
        // "39.99usd_year_xmas" the plan is YEARLY_XMAS_DISCOUNT_3999, otherwise (a null current
        // SKU included, since areEqual then returns false) it is YEARLY_DISCOUNT.
        subscriptionType = Intrinsics.areEqual(ProductConfig.INSTANCE.getCurrentSku(), "39.99usd_year_xmas") ? SubscriptionPlan.YEARLY_XMAS_DISCOUNT_3999 : SubscriptionPlan.YEARLY_DISCOUNT;
        priceListener = new PriceUpdateListener() {

            @Override
            public final void onPricesLoaded(@NotNull HashMap<String, SkuDetail> map) {
                Intrinsics.checkNotNullParameter(map, "map");
                // Walks every entry of the loaded price map; an empty map leaves the button text
                // unchanged.
                Iterator iterator = map.entrySet().iterator();
                while (iterator.hasNext()) {
                    Map.Entry entry = (Map.Entry) iterator.next();
                    Object key = entry.getKey();
                    SkuDetail priceInfo = (SkuDetail) entry.getValue();
                    // Only the yearly discount price is shown; the other known keys are ignored.
                    switch (((String) key).hashCode()) {
                        // String switch: the key's hashCode picks a case and equals confirms it,
                        // so a different key that shares a hash sets nothing, even where it falls
                        // through into the next case.
                        case -1506692057:
                            if (!key.equals("4.99usd_week")) {
                            }
                            break;
                        case -1287733454:
                            if (!key.equals("5.99usd_month_discount")) {
                            }
                            break;
                        case -850024018:
                            if (!key.equals("9.99usd_month_discount")) {
                            }
                            break;
                        case -111918205:
                            if (!key.equals("89.99usd_year")) {
                            }
                            break;
                        case 24671904:
                            if (key.equals("59.99usd_year_discount")) {
                                // For example a price text of "$59.99" becomes "$59.99" followed
                                // by the yearly string, and that combined text fills the
                                // dialog_promotion_subscribe_price template.
                                String format = String.format("%s%s", priceInfo.getPrice(), getString(R.string.yearly));
                                AppCompatTextView appCompatTextView = tvSubscribeBtnText;
                                // Kotlin lateinit check: a yearly discount price delivered before
                                // initViews has set the field throws
                                // UninitializedPropertyAccessException instead of being dropped.
                                if (appCompatTextView == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("tvSubscribeBtnText");
                                    throw null;
                                }
                                appCompatTextView.setText(getString(R.string.dialog_promotion_subscribe_price, format));
                                break;
                            }
                        case 503445128:
                            if (!key.equals("39.99usd_year_xmas")) {
                            }
                            break;
                        case 2112495386:
                            if (!key.equals("12.99usd_month")) {
                            }
                            break;
                    }
                }
            }
        };
    }

    @Override
    @NotNull
    public final PriceUpdateListener getPriceListener() {
        // Returns the same listener instance built in the constructor on every call.
        return priceListener;
    }

    @Override
    @Nullable
    public final String getFromSource() {
        // Yields null when there is no intent or when it carries no "from" extra.
        Intent intent = getIntent();
        if (intent != null) {
            return intent.getStringExtra("from");
        }
        return null;
    }

    @Override
    public final void finish() {
        // super.finish runs first, so the task list starts while this activity is already
        // finishing, and the forwarded intent carries every extra of this one, "from" and
        // "launch_task_list_activity" included.
        super.finish();
        if (getIntent().getBooleanExtra("launch_task_list_activity", false)) {
            startActivitySafely(this, PaintingTaskListActivity.Companion.createIntent(this).putExtras(getIntent()));
            // The fade pair replaces the default transition only when the task list is launched.
            overridePendingTransition(R.anim.abc_fade_in, R.anim.abc_fade_out);
        }
    }

    @Override
    public final void initViews() {
        // The layout must be set before the lookups below, or they return null and the not-null
        // checks throw.
        setContentView((int) R.layout.activity_dialog_style_promotion);
        View findViewById = findViewById(R.id.iv_close_btn);
        Intrinsics.checkNotNullExpressionValue(findViewById, "findViewById(R.id.iv_close_btn)");
        ((AppCompatImageView) findViewById).setOnClickListener(new ActivityClickListener(this, 9));
        View findViewById2 = findViewById(R.id.tv_top_title);
        Intrinsics.checkNotNullExpressionValue(findViewById2, "findViewById(R.id.tv_top_title)");
        tvTopTitle = (AppCompatTextView) findViewById2;
        TypefaceCache.Companion fontUtils = TypefaceCache.Companion;
        // The title and its shadow copy get the same typeface from TypefaceCache, so both render
        // in one face.
        tvTopTitle.setTypeface(fontUtils.getTypeface(this, "Exo2-Black.ttf"));
        AppCompatTextView appCompatTextView = tvTopTitle;
        if (appCompatTextView != null) {
            // Posting queues PostRunnable to run later on the UI thread rather than inside
            // initViews.
            appCompatTextView.post(new PostRunnable(this, 6));
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("tvTopTitle");
            throw null;
        }

        View findViewById3 = findViewById(R.id.tv_top_title_shadow);
        Intrinsics.checkNotNullExpressionValue(findViewById3, "findViewById(R.id.tv_top_title_shadow)");
        ((AppCompatTextView) findViewById3).setTypeface(fontUtils.getTypeface(this, "Exo2-Black.ttf"));
        View findViewById4 = findViewById(R.id.cl_subscribe_button);
        Intrinsics.checkNotNullExpressionValue(findViewById4, "findViewById(R.id.cl_subscribe_button)");
        ((ShimmerFrameLayout) findViewById4).setOnClickListener(new ClickListener(this, 5));
        View findViewById5 = findViewById(R.id.tv_subscribe_button_description);
        Intrinsics.checkNotNullExpressionValue(findViewById5, "findViewById(R.id.tv_subscribe_button_description)");
        tvSubscribeBtnText = (AppCompatTextView) findViewById5;
        // Stores the current time under the Christmas-promotion key, then signals a
        // shared-preference data change through DataSyncUtils.
        PrefsUtils.putLong(System.currentTimeMillis(), (Context) this, "prefLastChristmasPromotionTimestamp");
        DataSyncUtils.notifyDataChanged(this, "type_shared_preference");
        // getFromSource is read twice; either launch source sets the Halloween-named flag to true,
        // while any other or a null source leaves it untouched.
        if (Intrinsics.areEqual(getFromSource(), "first_open") || Intrinsics.areEqual(getFromSource(), "openscreen")) {
            PrefsUtils.putBoolean((Context) this, "prefHalloweenPromotionShownWhenLaunchApp", true);
        }
    }

    @Override
    public final void onBackPressed() {
        // Back is ignored only when "disable_back" is true; a missing extra defaults to false.
        if (!getIntent().getBooleanExtra("disable_back", false)) {
            super.onBackPressed();
        }
    }

    // Starts the activity through SafeDK's ad-click detection.
    public static void startActivitySafely(Context context, Intent intent) {
        // The log line is written even for a null intent, which then starts nothing.
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        BrandSafetyUtils.detectAdClick(intent, "bolts");
        context.startActivity(intent);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent me) {
        // Every touch is reported to SafeDK first, and the normal dispatch result is returned
        // unchanged.
        DetectTouchUtils.activityOnTouch("bolts", me);
        return super.dispatchTouchEvent(me);
    }

    @Override
    public final void onSelectionChanged(int i) {
    }

    @Override
    @NotNull
    public final String getPageName() {
        // Fixed name for this page; the store variant returns the same string.
        return "ChristmasPage";
    }
}
