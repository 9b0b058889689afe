/*
 * One listener class for three screens: each constructor sets one host, the other two chaining
 * through with a null activity, and onClick picks its branch by which host is set, Halloween
 * first, then the promotion, then the add-widget screen.
 */
package com.ixvonix.lib;

import android.view.View;

import androidx.lifecycle.ViewModelProvider;

import com.norsalix.art.activity.AddWidgetActivity;
import com.norsalix.art.activity.DialogStylePromotionActivity;
import com.norsalix.art.activity.HalloweenPromotionActivity;

/** Add-widget hint reward tile (kind 2: a waiting hint is granted once); DialogStylePromotionActivity subscribe (kind 5);
 * HalloweenPromotionActivity monthly card (kind 8). */
public final class ClickListener implements View.OnClickListener {
    public final AddWidgetActivity activity;
    public final int kind;

    public ClickListener(AddWidgetActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    public DialogStylePromotionActivity promotion;

    public ClickListener(DialogStylePromotionActivity promotion, int kind) {
        this((AddWidgetActivity) null, kind);
        this.promotion = promotion;
    }

    public HalloweenPromotionActivity halloween;

    public ClickListener(HalloweenPromotionActivity halloween, int kind) {
        this((AddWidgetActivity) null, kind);
        this.halloween = halloween;
    }

    @Override
    public void onClick(View view) {
        if (halloween != null) {
            halloween.highlightPlan(SubscriptionPlan.MONTHLY_DISCOUNT);
            return;
        }
        if (promotion != null) {
            // Buys the promotion's current subscription product as a subscription.
            promotion.purchase(promotion.subscriptionType.productId, "subs");
            return;
        }
        // Only a selected tile grants the hint: one hint is added, the pref is cleared so it isn't
        // offered again and hintRewardData is set false; the analytics event below is logged on
        // every add-widget tap.
        if (view.isSelected()) {
            new ViewModelProvider(activity, new HintRewardViewModelFactory(activity.getApplication())).get(HintRewardViewModel.class).addHint(1);
            PrefsUtils.putBoolean(activity, "prefAddWidgetHintReward", false);
            activity.getViewModel().hintRewardData.setValue(Boolean.FALSE);
        }
        Analytics.logEvent(BundleUtils.bundleOf("Button", "hint"), "AddWidget_Reward_onClick");
    }
}
