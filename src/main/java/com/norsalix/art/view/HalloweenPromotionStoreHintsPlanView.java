/*
 * Builds one promotion-store plan row from XML attributes. It composes a title string, picks one
 * of several layouts from DeviceUtils flags and the attributes, inflates that layout into itself
 * and binds its children. Four children (icon, title, action text and background) must exist in
 * every chosen layout. The sale badge, the hint action buttons and the original-price text may be
 * absent. After construction the public setters restyle the bound children, and most of them
 * ignore a zero resource id.
 */
package com.norsalix.art.view;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.coloring.pages.color.games.by.number.R;
import com.ixvonix.lib.DeviceUtils;
import com.ixvonix.lib.ResourceUtil;
import com.norsalix.art.activity.BasePromotionStoreActivity;
import com.safedk.android.analytics.brandsafety.DetectTouchUtils;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class HalloweenPromotionStoreHintsPlanView extends ConstraintLayout {

    @NotNull
    public final AppCompatImageView backgroundView;
    @NotNull
    public final AppCompatImageView iconView;
    @NotNull
    public final AppCompatTextView titleView;
    @NotNull
    public final AppCompatTextView actionView;
    @Nullable
    public AppCompatImageView saleView;
    public boolean isLarge;
    @Nullable
    public View christmasHintActionView;
    @Nullable
    public View removeAdActionView;
    @Nullable
    public View hintActionView;

    public HalloweenPromotionStoreHintsPlanView(@NotNull Context context, @Nullable AttributeSet attributeSet) {
        super(context, attributeSet);
        Intrinsics.checkNotNullParameter(context, "context");
        // The finally block recycles this TypedArray even when inflation or a missing child
        // throws.
        TypedArray obtainStyledAttributes =
            context.obtainStyledAttributes(attributeSet, R.styleable.HalloweenPromotionStoreHintsPlanView);
        Intrinsics.checkNotNullExpressionValue(obtainStyledAttributes, "context.obtainStyledAttr\u2026motionStoreHintsPlanView)");
        try {
            // Attribute indices by use: 6 feeds setIcon, 4 a title prefix, 5 a count text, 8 the
            // main title, 3 the background, 0 the hint action background and 2 the action text.
            int resourceId = obtainStyledAttributes.getResourceId(6, 0);
            int resourceId2 = obtainStyledAttributes.getResourceId(4, 0);
            String string = obtainStyledAttributes.getString(5);
            int resourceId3 = obtainStyledAttributes.getResourceId(8, 0);
            boolean isCross = obtainStyledAttributes.getBoolean(9, false);
            boolean useCouponsLayout = obtainStyledAttributes.getBoolean(1, false);
            int resourceId4 = obtainStyledAttributes.getResourceId(3, 0);
            int resourceId5 = obtainStyledAttributes.getResourceId(0, 0);
            StringBuilder sb = new StringBuilder();
            if (resourceId2 != 0) {
                sb.append(context.getString(resourceId2));
            }
            // Count-first branch: prefix, then count, then a space and the trimmed title, with the
            // space added only when something comes before the title. Example: no prefix, count
            // "10" and title "Hints " give "10 Hints".
            if ((Boolean) DeviceUtils.countBeforeTitle.getValue()) {
                if (string != null) {
                    sb.append(string);
                }
                if (resourceId3 != 0) {
                    if (!StringsKt.isBlank(sb)) {
                        sb.append(" ");
                    }
                    String string3 = context.getString(resourceId3);
                    Intrinsics.checkNotNullExpressionValue(string3, "context.getString(title)");
                    sb.append(StringsKt.trim((CharSequence) string3).toString());
                }
            } else {
                // Title-first branch: prefix, then title, then the count after " x", or after " X
                // " when isCross is set. Example: title "Hints" and count "10" give "Hints x10",
                // or "Hints X 10" with isCross.
                if (resourceId3 != 0) {
                    sb.append(context.getString(resourceId3));
                }
                if (string != null) {
                    if (isCross) {
                        sb.append(" X ");
                    } else {
                        sb.append(" x");
                    }
                    sb.append(string);
                }
            }
            int resourceId6 = obtainStyledAttributes.getResourceId(2, 0);
            isLarge = obtainStyledAttributes.getBoolean(7, false);
            int layoutRes;
            // Layout priority: the test flag wins and picks the coupons or hints test card by
            // useCouponsLayout. Otherwise card style comes first, then item style, then isLarge
            // chooses between the large and regular layouts.
            if (BasePromotionStoreActivity.useTestLayout) {
                layoutRes = useCouponsLayout ? R.layout.layout_promotion_store_coupons_plan_card_test
                    : R.layout.layout_promotion_store_hints_plan_card_test;
            } else {
                if (DeviceUtils.isCardStyle()) {
                    layoutRes = R.layout.layout_halloween_promotion_store_hints_plan_card;
                } else if (DeviceUtils.isItemStyle()) {
                    layoutRes = R.layout.layout_halloween_promotion_store_hints_plan_item;
                } else {
                    layoutRes = isLarge ? R.layout.layout_halloween_promotion_store_hints_plan_large
                        : R.layout.layout_halloween_promotion_store_hints_plan;
                }
            }
            // The layout is attached to this view, so the findViewById calls below search its
            // children.
            LayoutInflater.from(context).inflate(layoutRes, this, true);
            View findViewById = findViewById(R.id.iv_icon);
            // The check throws if the layout lacks this id, so every candidate layout must define
            // iv_icon, tv_title, tv_action and iv_bg.
            Intrinsics.checkNotNullExpressionValue(findViewById, "findViewById(R.id.iv_icon)");
            iconView = (AppCompatImageView) findViewById;
            View findViewById2 = findViewById(R.id.tv_title);
            Intrinsics.checkNotNullExpressionValue(findViewById2, "findViewById(R.id.tv_title)");
            titleView = (AppCompatTextView) findViewById2;
            View findViewById3 = findViewById(R.id.tv_action);
            Intrinsics.checkNotNullExpressionValue(findViewById3, "findViewById(R.id.tv_action)");
            actionView = (AppCompatTextView) findViewById3;
            View findViewById4 = findViewById(R.id.iv_bg);
            Intrinsics.checkNotNullExpressionValue(findViewById4, "findViewById(R.id.iv_bg)");
            backgroundView = (AppCompatImageView) findViewById4;
            // These lookups return null when the chosen layout omits the id; the fields are
            // null-checked wherever they are used.
            saleView = findViewById(R.id.iv_sale);
            christmasHintActionView = findViewById(R.id.christmas_promotion_store_btn_hint_action);
            if ((Boolean) DeviceUtils.removeAdActionEnabled.getValue()) {
                Resources resources = getResources();
                Intrinsics.checkNotNullExpressionValue(resources, "resources");
                String packageName = context.getPackageName();
                // The remove-ad button is resolved by its resource name at run time, not through
                // an R constant.
                int b = ResourceUtil.getIdentifier(resources, "christmas_promotion_store_btn_remove_ad_action", "id", packageName);
                removeAdActionView = findViewById(b);
            }
            if (resourceId4 != 0) {
                // This runs only after backgroundView is bound above, because setBackground writes
                // to it.
                setBackground(resourceId4);
            }
            // The resolved texts are compared, not the ids, so any prefix string equal to the
            // unlimited title shows the sale badge.
            if (resourceId2 != 0 && Intrinsics.areEqual(context.getString(resourceId2),
                    context.getString(R.string.christmas_promotion_store_btn_hint_title_unlimited))) {
                View view = saleView;
                if (view != null) {
                    view.setVisibility(View.VISIBLE);
                }
            }
            if (resourceId5 != 0) {
                View view = christmasHintActionView;
                if (view != null) {
                    view.setBackgroundResource(resourceId5);
                }
            }
            if (DeviceUtils.isCardStyle()) {
                TextView textView = (TextView) findViewById(R.id.tv_uh_original_price);
                if (textView != null) {
                    textView.setVisibility(View.INVISIBLE);
                }
            }
            // The title is set after all lookups; setIcon and setAction then apply their ids and
            // skip zeros.
            titleView.setText(sb.toString());
            hintActionView = findViewById(R.id.promotion_store_btn_hint_action);
            setIcon(resourceId);
            setAction(resourceId6);
            // For the remove-all-ads title, the remove-ad button takes the hint button's place;
            // INVISIBLE keeps the hint button's space in the layout.
            if ((Boolean) DeviceUtils.removeAdActionEnabled.getValue() && resourceId3 == R.string.remove_all_ads) {
                View view = christmasHintActionView;
                if (view != null) {
                    view.setVisibility(View.INVISIBLE);
                }
                View removeAdView = removeAdActionView;
                if (removeAdView != null) {
                    removeAdView.setVisibility(View.VISIBLE);
                }
            }
        } finally {
            obtainStyledAttributes.recycle();
        }
    }

    private final void setAction(@StringRes int i) {
        if (i != 0) {
            actionView.setText(i);
        }
    }

    public final void setBackground(int i) {
        if (i != 0) {
            backgroundView.setBackgroundResource(i);
        }
    }

    /**
     * This styles the view with id promotion_store_btn_hint_action, unlike attribute 0 in the
     * constructor, which styles the christmas hint button.
     */
    public final void setHintActionResource(int i) {
        if (i != 0) {
            View view = hintActionView;
            if (view != null) {
                view.setBackgroundResource(i);
            }
        }
    }

    public final void setIcon(@DrawableRes int i) {
        if (i != 0) {
            iconView.setImageResource(i);
        }
    }

    /**
     * An int argument picks this overload over View.setTag(Object). Zero hides the sale badge with
     * GONE, which removes its space; any other value becomes the badge image.
     */
    public final void setTag(int i) {
        if (i != 0) {
            AppCompatImageView appCompatImageView = saleView;
            if (appCompatImageView != null) {
                appCompatImageView.setImageResource(i);
            }
        } else {
            View view = saleView;
            if (view != null) {
                view.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Takes a color resource id, not a color value. The original-price text is not null-checked
     * here, so the inflated layout must contain it before a non-zero id is passed.
     */
    public final void setTextColor(int i) {
        if (i != 0) {
            Resources resources = getResources();
            actionView.setTextColor(resources.getColor(i));
            ((TextView) findViewById(R.id.tv_uh_original_price)).setTextColor(getResources().getColor(i));
        }
    }

    /**
     * Also takes a color resource id; zero leaves the current color unchanged.
     */
    public final void setTitleTextColor(int i) {
        if (i != 0) {
            titleView.setTextColor(getResources().getColor(i));
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent me) {
        DetectTouchUtils.viewOnTouch("bolts", this, me);
        return super.dispatchTouchEvent(me);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (1 == 0) {
            setMeasuredDimension(0, 0);
            return;
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
